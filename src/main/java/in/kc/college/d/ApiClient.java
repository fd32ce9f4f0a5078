package in.kc.college.d;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.e.g;

import java.util.Map;

/**
 * Thin wrappers over AndroidNetworking. Results come back only through listener.
 */
public class ApiClient {
    /**
     * The string argument called context goes to the builder unchanged before the request is sent.
     */
    public static void getRequest(String url, String context, g listener) {
        AndroidNetworking.a(url)
                .a(context)
                .b()
                .a()
                .c()
                .a(listener);
    }
    /**
     * Same chain as getRequest, except that params are added after the string argument.
     */
    public static void postRequest(String url, String context, Map<String, String> params, g listener) {
        AndroidNetworking.b(url)
                .a(context)
                .a(params)
                .b()
                .a()
                .c()
                .a(listener);
    }
}
