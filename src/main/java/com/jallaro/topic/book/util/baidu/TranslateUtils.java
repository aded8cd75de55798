/*
 * Sends text or an image file to Baidu's translation web API and passes the answer to a Callback.
 * Each call makes a fresh salt from the current time and signs the request with an MD5.md5 value
 * built from the app id, the content, the salt and the security key. It posts the request as a
 * form with RxHttp and observes the reply through RxLife, which is bound to the given
 * LifecycleOwner and delivers on the main thread. Text replies are parsed here down to one
 * translated string, while image replies are passed on as the raw response body.
 */
package com.jallaro.topic.book.util.baidu;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.io.File;

import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class TranslateUtils {


    /**
     * Sent as the appid form field and placed at the front of every signature string.
     */
    public static final String appid = "YOUR_APP_ID";

    /**
     * Never sent as a field; it is only appended to the end of the signature input so the server
     * can check the sign field.
     */
    public static final String securityKey = "YOUR_SECURITY_KEY";


    public static void getTransResult(LifecycleOwner owner,String q, String from, String to, Callback callback) {
        // The millisecond time serves as the salt, so two calls made in the same millisecond share
        // one salt.
        String salt = String.valueOf(System.currentTimeMillis());
        // The signature input order is app id, query, salt, key; changing the order or any of
        // these values makes the server's sign check fail.
        String src = appid + q + salt + securityKey;
        RxHttp.postForm("https://fanyi-api.baidu.com/api/trans/vip/translate")
                .add("q",q)
                .add("from",from)
                .add("to",to)
                .add("appid",appid)
                .add("salt",salt)
                .add("sign", MD5.md5(src))
                .asString()
                .to(RxLife.toMain(owner))
                .subscribe(new ResourceObserver<String>() {
                               @Override
                               public void onNext(@NonNull String result) {
                                   if(null!=callback){
                                       try {
                                           JSONObject object = new JSONObject(result);
                                           // An API error is printed and reported as an empty
                                           // success, so callers get "" rather than onFail for a
                                           // rejected request.
                                           if (object.has("error_code")) {
                                               String string = object.getString("error_msg");
                                               System.out.println(string);
                                               callback.onSuccess("");
                                           }
                                           // Only the first entry's dst is used; a reply whose
                                           // trans_result holds two segments yields just the first
                                           // one. If the reply has neither key, the callback is
                                           // not called at all.
                                           if (object.has("trans_result")) {
                                               JSONObject jsonObject = object.getJSONArray("trans_result").getJSONObject(0);
                                               callback.onSuccess(jsonObject.getString("dst"));
                                           }
                                       } catch (Exception e) {
                                           // A parse failure, such as a body that is not JSON or
                                           // an empty trans_result array, is also reported as an
                                           // empty success.
                                           e.printStackTrace();
                                           callback.onSuccess("");
                                       }
                                   }
                               }
                               @Override
                               public void onError(@NonNull Throwable e) {
                                         // Network and HTTP failures arrive here; the throwable is
                                         // dropped and only a fixed message is passed on.
                                         if(null!=callback){
                                             callback.onFail("request error");
                                         }
                               }

                               @Override
                               public void onComplete() {
                               }
                           }
                );

    }



    public static void getPicResult(LifecycleOwner owner,String picpath, String from, String to, Callback callback) {
        String salt = String.valueOf(System.currentTimeMillis());
        // These fixed cuid and mac values are sent as fields and also go into the signature, so
        // both places must use the same values.
        String uuid = "APICUID";
        String mac = "mac";
        File file = new File(picpath);
        // For this endpoint the file's MD5.md5 value takes the place of the content in the
        // signature, and the final digest is lowercased before sending.
        String sign = MD5.md5(appid + MD5.md5(file) + salt + uuid + mac + securityKey).toLowerCase();
        RxHttp.postForm("https://fanyi-api.baidu.com/api/trans/sdk/picture")
                .addFile("image", (file))
                .add("from", from)
                .add("to", to)
                .add("appid", appid)
                .add("salt", salt)
                .add("sign", sign)
                .add("cuid",uuid)
                .add("mac", mac)
                .add("version","3")
                .add("paste","1")
                .asString()
                .to(RxLife.toMain(owner))
                .subscribe(new ResourceObserver<String>() {
                               @Override
                               public void onNext(@NonNull String result) {
                                   if(null!=callback){
                                       // The picture reply is not parsed here; the caller receives
                                       // the full response body.
                                       callback.onSuccess(result);
                                   }
                               }
                               @Override
                               public void onError(@NonNull Throwable e) {
                                   if(null!=callback){
                                       callback.onFail("request error");
                                   }
                               }
                               @Override
                               public void onComplete() {
                               }
                           }
                );
    }

}
