/*
 * Hands Volley results and errors to the request listeners on the thread of a given Handler.
 * postResponse and postError mark the request and queue a DeliveryRunnable. When the Handler runs
 * it, a success body is parsed as JSON into the category and status lists of CategoryFragment, and
 * the fragment's pager and tabs are rebuilt, while an error goes to the request's error listener.
 * Each delivery ends with a Volley marker and then the optional follow-up Runnable.
 */
package app.net.delivery;

import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ResponseDelivery;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;

import app.net.delivery.request.StringRequest;
import app.model.VideoInfo;
import app.model.VideoItem;
import app.status.ui.CategoryFragment;
import app.status.ui.StringCallback;

import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExecutorDelivery implements ResponseDelivery {
    /**
     * Every delivery passes through this executor, so listener code and the view updates in
     * DeliveryRunnable run on the Handler's thread, in the order the runnables were posted. The
     * Handler must belong to the thread that owns the fragment's views.
     */
    public final Executor executor;


    public ExecutorDelivery(Handler handler) {
        // Wrap the handler so every task is posted to it.
        this.executor = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response) {
        // With no follow-up Runnable, nothing extra runs after the listener.
        postResponse(request, response, null);
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response, Runnable runnable) {
        // The request is marked delivered on the calling thread, before the runnable is even
        // queued.
        request.markDelivered();
        request.addMarker("post-response");
        executor.execute(new DeliveryRunnable(request, response, runnable));
    }

    @Override
    public void postError(Request<?> request, VolleyError error) {
        request.addMarker("post-error");
        // Wrapping the error in a Response sends run() into its error branch. Unlike a success,
        // the request is not marked delivered here.
        executor.execute(new DeliveryRunnable(request, Response.error(error), null));
    }

    /**
     * A Runnable used for delivering a response to the listeners of its request.
     */
    @SuppressWarnings("rawtypes")
    public static class DeliveryRunnable implements Runnable {
        public final Request request;
        public final Response response;
        /**
         * Optional. It runs after the listener and the final marker, and is skipped when the
         * request turns out to be canceled.
         */
        public final Runnable afterDelivery;


        public DeliveryRunnable(Request request, Response response, Runnable runnable) {
            this.request = request;
            this.response = response;
            this.afterDelivery = runnable;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            // canceled?
            if (request.isCanceled()) {
                // A request canceled after posting gets this marker and nothing else: no listener
                // call, no done marker and no follow-up Runnable.
                request.addMarker("canceled-at-delivery");
                return;
            }

            // Delivering a regular result.
            if (response.error == null) {
                // The success path requires a StringRequest whose result is a String; any other
                // request type fails here with ClassCastException.
                StringRequest stringRequest = (StringRequest) request;

                Response.Listener<String> success_listener = null;

                if (stringRequest == null) {
                    throw new NullPointerException();
                }
                String msg = (String) response.result;
                // The listener is read while holding the request's lock. If it is null, parsing
                // and all view updates are skipped, but the markers and the follow-up still run.
                synchronized (stringRequest.lock) {
                    success_listener = stringRequest.listener;
                }
                if (success_listener != null) {

                    // The listener must also be a StringCallback. Its owner is the
                    // CategoryFragment whose progress indicator, tabs and category names are
                    // updated below.
                    StringCallback activity = ((StringCallback) success_listener);
                    Log.e("oooooooooooooo", "response ::::  " + msg);
                    try {
                        Log.e("oooooooooooooo", "try ::::  ");
                        // Expects an object with a "Data" array. Each entry needs Title, Category,
                        // Video, Thumb and "Index Number" strings. A missing key throws
                        // JSONException and skips the rest, including tab setup, but items already
                        // added stay in the lists; the catch below reports it as an error.
                        JSONObject reader = new JSONObject(msg);
                        JSONArray result = reader.getJSONArray("Data");
                        for (int m = 0; m < result.length(); m++) {
                            // Shown once per item and hidden after the loop, or by the error
                            // listener after a JSONException. An empty array just hides it.
                            activity.owner.progressIndicator.setVisibility(View.VISIBLE);

                            JSONObject status_obj = result.getJSONObject(m);
                            String Title = status_obj.getString("Title");
                            String Category = status_obj.getString("Category");
                            String Video_path = status_obj.getString("Video");
                            String Tumb = status_obj.getString("Thumb");
                            String Index_number = status_obj.getString("Index Number");

                            Log.e("Kkkkkkkkkkkkkkkkkk", "kk.;..1111....Status_Category...." + Category);
                            Log.e("Kkkkkkkkkkkkkkkkkk", ".............cat........1category_status.." + activity.owner.categoryNames);
                            // Add each new category to the category lists
                            if (!activity.owner.categoryNames.contains(Category)) {

                                Log.e("oooooooooooo", status_obj.getString("Category"));
                                VideoInfo categories = new VideoInfo();
                                categories.path = Category;
                                activity.owner.categoryNames.add(Category);
                                CategoryFragment.categories.add(categories);
                                Log.e("Kkkkkkkkkkkkkkkkkk", "...............addd......Status_Category.." + !activity.owner.categoryNames.contains(Category));
                                Log.e("Kkkkkkkkkkkkkkkkkk", "kk.;......Status_Category...." + Category);
                                Log.e("Kkkkkkkkkkkkkkkkkk", "kk.;..........category.size()......" + CategoryFragment.categories.size());
                            }
                            // Add the status to the list of all statuses
                            VideoItem statuses = new VideoItem(Category, Title, Tumb, Video_path, Index_number, Category);
                            CategoryFragment.allStatuses.add(statuses);
                            Log.e("Kkkkkkkkkkkkkkkkkk", "kk.;..........category.size()...1111..." + CategoryFragment.allStatuses.size());
                        }

                        activity.owner.progressIndicator.setVisibility(View.GONE);
                        // The adapter is built after the loop, from the whole categories list and
                        // the tab count the layout has before the tabs below are added.
                        CategoryFragment.CategoryPagerAdapter categoryPagerAdapter = activity.owner.new CategoryPagerAdapter(activity.owner.getChildFragmentManager(), activity.owner.tabLayout.getTabCount(), CategoryFragment.categories);
                        CategoryFragment.viewPager.setAdapter(categoryPagerAdapter);
                        // Makes the selected tab follow page swipes; a new listener is added on
                        // each delivery.
                        CategoryFragment.viewPager.addOnPageChangeListener(
                                new TabLayout.TabLayoutOnPageChangeListener(activity.owner.tabLayout));

                        // Add a tab for each category
                        for (int m = 0; m < CategoryFragment.categories.size(); m++) {

                            Log.e("kkkkkkkkkkkkkk", "..............category_status.size().......1111....." + CategoryFragment.categories.size());

                            TabLayout layout = activity.owner.tabLayout;
                            TabLayout.Tab tab = activity.owner.tabLayout
                                    .newTab();
                            tab.setText(CategoryFragment.categories.get(m).path);
                            layout.addTab(tab);
                        }
                        // Links the tabs and the pager so that tapping a tab changes the page.
                        activity.owner.tabLayout.setupWithViewPager(CategoryFragment.viewPager);
                        for (int j = 0; j < activity.owner.tabLayout.getTabCount(); j++) {
                            // The TabLayout's first child is the strip holding one view per tab.
                            // Each tab view gets margins of 20 px left and right and 5 px top and
                            // bottom, which requires its layout params to be MarginLayoutParams.
                            ViewGroup tab = (ViewGroup) activity.owner.tabLayout.getChildAt(0);
                            View tabChild = tab.getChildAt(j);
                            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tabChild.getLayoutParams();
                            p.setMargins(20, 5, 20, 5);
                            tabChild.requestLayout();
                        }

                    } catch (JSONException e) {
                        Log.e("kkkkkkkkkkkkk", "catch ::::  " + e);
                        e.printStackTrace();
                        // A body that can't be read ends the loading as a failed request does.
                        request.getErrorListener().onErrorResponse(new ParseError(e));
                    }
                }

            } else {
                // The error is logged and handed to the error listener, when one is set.
                VolleyError error = response.error;
                Response.ErrorListener error_listener = null;
                error_listener = request.getErrorListener();
                if (error_listener != null) {
                    Log.e("kkkkkkkkkkkk", "error ::::  " + error);
                    error_listener.onErrorResponse(error);
                }


            }

            // Reached after both the success branch and the error branch, including when a
            // JSONException was caught.
            if (response.intermediate) {

                request.addMarker("intermediate-response");
            } else {
                request.addMarker("done");
            }

            // Runs last, on the Handler's thread, after the listeners have returned.
            if (afterDelivery != null) {
                afterDelivery.run();
            }
        }
    }
}
