package in.kc.college.d;

import android.app.Activity;
import android.content.Context;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import in.kc.college.ApplicationClass;
import in.kc.college.R;

import org.json.JSONObject;

import java.util.Map;

/**
 * Thin wrappers over AndroidNetworking. Results come back only through listener.
 */
public class ApiClient {
    /**
     * The server's address for path: the "server" preference, else the string resource server_url.
     */
    public static String url(Context context, String path) {
        return ApplicationClass.getPreferences().getString("server", context.getString(R.string.server_url)) + path;
    }

    /**
     * The tag goes to the builder unchanged before the request is sent.
     */
    public static void getRequest(String url, String tag, JSONObjectRequestListener listener) {
        AndroidNetworking.get(url)
                .setTag(tag)
                .getResponseOnlyFromNetwork()
                .doNotCacheResponse()
                .build()
                .getAsJSONObject(listener);
    }
    /**
     * Same chain as getRequest, except that params are added after the tag.
     */
    public static void postRequest(String url, String tag, Map<String, String> params, JSONObjectRequestListener listener) {
        AndroidNetworking.post(url)
                .setTag(tag)
                .addBodyParameter(params)
                .getResponseOnlyFromNetwork()
                .doNotCacheResponse()
                .build()
                .getAsJSONObject(listener);
    }

    /**
     * Posts params to the server's path behind a LoadingDialog whose back key cancels the request.
     * The path is the request's tag; listener gets the answer or the error once the dialog is gone.
     */
    public static void postWithDialog(Context context, final String path, Map<String, String> params, final JSONObjectRequestListener listener) {
        final InputValidator.LoadingDialog dialog = new InputValidator.LoadingDialog(context);
        dialog.setListener(new InputValidator.CancelListener() {
            @Override
            public void onCancel() {
                AndroidNetworking.cancel(path);
                dialog.dismiss();
            }
        });
        dialog.show();
        postRequest(url(context, path), path, params, new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                listener.onResponse(response);
            }

            @Override
            public void onError(ANError anError) {
                dialog.dismiss();
                listener.onError(anError);
            }
        });
    }

    /**
     * Posts params as postWithDialog does, then shows the server's message and closes the screen
     * once the server accepts the request.
     */
    public static void postForm(final Activity activity, String path, Map<String, String> params) {
        postWithDialog(activity, path, params, new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                InputValidator.showToast(activity, response.optString("message"));
                if (!response.optBoolean("error", true)) {
                    activity.finish();
                }
            }

            @Override
            public void onError(ANError anError) {
                InputValidator.showConnectionError(activity);
            }
        });
    }
}
