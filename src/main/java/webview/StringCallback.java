/*
 * Single-method callback that receives one String value.
 */
package webview;

public interface StringCallback {

    void onValue(String value);

}
