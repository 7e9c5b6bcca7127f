/*
 * Static shortcuts to the HttpManager singleton. request posts a JSON body to an api/v1 path and
 * converts the result to a given type; postRequest posts JSON to a full URL and returns the result
 * as a String.
 */
package app.http;

import org.json.JSONObject;

public class HttpFacade
{

    public static <T> void request( String request, JSONObject paramsJson,Class<T> cls,ResponseCallback<T> callback)
    {
          // 2 selects the JSON body request
          HttpManager.getInstance().sendRequest(2, request, paramsJson,cls,callback);
    }

    public static void postRequest(String url,JSONObject params,ResponseCallback<String> callback){
         HttpManager.getInstance().postJson(url,params,callback);
    }
}
