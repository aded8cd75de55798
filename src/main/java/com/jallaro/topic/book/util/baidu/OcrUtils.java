/*
 * Sends images to the Baidu OCR REST service and turns the JSON replies into plain text for a
 * Callback. Each public method first calls getAccessToken, which exchanges client credentials for
 * a token, then hands that token to request or request1, which posts the image as a form field to
 * one recognition endpoint. The reply is parsed by analysisOnlyWords, analysis, inline bank-card
 * code or BusinessCardModel, depending on the method. No token is cached, so each recognition
 * begins with its own token request. Replies arrive through RxLife.toMain(owner), and a null
 * callback still triggers the requests but discards the outcome.
 */
package com.jallaro.topic.book.util.baidu;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rxjava.rxlife.RxLife;
import com.jallaro.topic.book.entity.BusinessCardModel;
import com.jallaro.topic.book.util.FileUtils;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.lang.reflect.Type;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import rxhttp.wrapper.param.RxHttp;

public class OcrUtils {

    /**
     * Exchanged for a token by both getAccessToken overloads: the two-argument one reads them
     * directly, and accurateBasic1 passes them to the other.
     */
    private static final String clientId1 = "YOUR_BAIDU_CLIENT_ID";
    private static final String clientSecret1 = "YOUR_BAIDU_CLIENT_SECRET";

    // =============================== 通用 ====================================

    /**
     * 通用图片
     *
     * @param owner
     * @param filePath
     * @param callback
     */
    public static void accurateBasic(LifecycleOwner owner, String filePath, Callback callback) {
        // 先获取token，在请求
        getAccessToken(owner, new Callback() {
            // Runs only after a token arrives; the endpoint, token and file path are passed to
            // request in the order its config array expects.
            @Override
            public void onSuccess(String accessToken) {
                // 正确返回
                request(owner, new Callback() {

                            @Override
                            public void onSuccess(String result) {
                                // analysisOnlyWords joins the recognised lines; a JSON body
                                // without words_result still arrives here as success and yields
                                // empty text, because request forwards any body unparsed.
                                if (callback != null) {
                                    // 解析数据
                                    String content = analysisOnlyWords(result);
                                    callback.onSuccess(content);
                                }
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                if (callback != null) {
                                    callback.onFail(errorMessage);
                                }
                            }
                        }, "https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic"
                        , accessToken, filePath);
            }

            // A token failure means the recognition request is never sent.
            @Override
            public void onFail(String errorMessage) {
                if (callback != null) {
                    callback.onFail(errorMessage);
                }
            }
        });
    }

    /**
     * 解析通用
     *
     * @param result
     * @return
     */
    private static String analysisOnlyWords(String result) {
        StringBuilder builder = new StringBuilder();
        // Expects words_result to be an array of objects that each carry a words string; each
        // becomes one line ending in a newline, so [{words:A},{words:B}] gives "A\nB\n". A parse
        // error ends the loop and returns the lines gathered so far, which may be none.
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONArray wordsResultArray = jsonObject.getJSONArray("words_result");
            for (int i = 0; i < wordsResultArray.length(); i++) {
                JSONObject resultObject = wordsResultArray.getJSONObject(i);
                builder.append(resultObject.getString("words"));
                builder.append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    // =============================== 识别身份证能力 ====================================

    /**
     * 识别身份证正面
     *
     * @param owner
     * @param filePath
     * @param callback
     */
    public static void idcard(LifecycleOwner owner, String filePath, Callback callback) {
        // 先获取token，在请求
        getAccessToken(owner, new Callback() {
            // The front side is selected through the id_card_side query parameter in the URL,
            // while the token and image travel in the form body.
            @Override
            public void onSuccess(String accessToken) {
                // 正确返回
                request(owner, new Callback() {

                            @Override
                            public void onSuccess(String result) {
                                // ID card replies hold words_result as an object keyed by field
                                // name, so they go through analysis rather than analysisOnlyWords.
                                if (callback != null) {
                                    // 解析数据
                                    String content = analysis(result);
                                    callback.onSuccess(content);
                                }
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                if (callback != null) {
                                    callback.onFail(errorMessage);
                                }
                            }
                        }, "https://aip.baidubce.com/rest/2.0/ocr/v1/idcard?id_card_side=front"
                        , accessToken, filePath);
            }

            @Override
            public void onFail(String errorMessage) {
                if (callback != null) {
                    callback.onFail(errorMessage);
                }
            }
        });
    }

    // =============================== 识别银行卡 ====================================

    /**
     * 识别银行卡
     *
     * @param owner
     * @param filePath
     * @param callback
     */
    public static void bankCard(LifecycleOwner owner, String filePath, Callback callback) {
        // 先获取token，在请求
        getAccessToken(owner, new Callback() {
            // Bank-card replies carry a result object instead of words_result, so their parsing is
            // done inline below.
            @Override
            public void onSuccess(String accessToken) {
                // 正确返回
                request(owner, new Callback() {

                            @Override
                            public void onSuccess(String result) {
                                if (callback != null) {
                                    // 解析数据
                                    StringBuilder builder = new StringBuilder();
                                    try {
                                        // Each field is appended as soon as it is read; a missing
                                        // key throws partway through, leaving the earlier fields
                                        // in the builder.
                                        JSONObject jsonObject = new JSONObject(result);
                                        JSONObject resultObject = jsonObject.getJSONObject("result");
                                        String bankName = resultObject.getString("bank_name");
                                        builder.append(bankName);
                                        builder.append("\n");
                                        String bankCardNumber = resultObject.getString("bank_card_number");
                                        builder.append("卡号：");
                                        builder.append(bankCardNumber);
                                        builder.append("\n");
                                        String validDate = resultObject.getString("valid_date");
                                        builder.append("有限期：");
                                        builder.append(validDate);
                                        builder.append("\n");
                                        int bankCardType = resultObject.getInt("bank_card_type");
                                        builder.append("类型：");
                                        // Maps the numeric card type to a label: 1 debit, 2
                                        // credit, 3 quasi-credit, 4 prepaid; any other number,
                                        // such as 0, gets the not-recognised label.
                                        switch (bankCardType) {
                                            case 1:
                                                builder.append("借记卡");
                                                break;
                                            case 2:
                                                builder.append("贷记卡");
                                                break;
                                            case 3:
                                                builder.append("准贷记卡");
                                                break;
                                            case 4:
                                                builder.append("预付费卡");
                                                break;
                                            default:
                                                builder.append("未识别到");
                                                break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Reached after the catch as well, so a parse failure is still
                                    // reported through onSuccess with whatever text was built.
                                    callback.onSuccess(builder.toString());
                                }
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                if (callback != null) {
                                    callback.onFail(errorMessage);
                                }
                            }
                        }, "https://aip.baidubce.com/rest/2.0/ocr/v1/bankcard"
                        , accessToken, filePath);
            }

            @Override
            public void onFail(String errorMessage) {
                if (callback != null) {
                    callback.onFail(errorMessage);
                }
            }
        });
    }

    // =============================== 名片识别 ====================================

    /**
     * 名片识别
     *
     * @param owner
     * @param filePath
     * @param callback
     */
    public static void businessCard(LifecycleOwner owner, String filePath, Callback callback) {
        // 先获取token，在请求
        getAccessToken(owner, new Callback() {
            // The text comes from mapping the whole reply onto BusinessCardModel with Gson and
            // letting its showContent build the string.
            @Override
            public void onSuccess(String accessToken) {
                // 正确返回
                request(owner, new Callback() {

                            @Override
                            public void onSuccess(String result) {
                                if (callback != null) {
                                    // 解析数据
                                    String content;
                                    Gson gson = new Gson();
                                    // For a non-generic class, this TypeToken yields the same type
                                    // as BusinessCardModel.class.
                                    Type type = new TypeToken<BusinessCardModel>() {
                                    }.getType();
                                    BusinessCardModel cardModel = gson.fromJson(result, type);
                                    content = cardModel.showContent();
                                    callback.onSuccess(content);
                                }
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                if (callback != null) {
                                    callback.onFail(errorMessage);
                                }
                            }
                        }, "https://aip.baidubce.com/rest/2.0/ocr/v1/business_card"
                        , accessToken, filePath);
            }

            @Override
            public void onFail(String errorMessage) {
                if (callback != null) {
                    callback.onFail(errorMessage);
                }
            }
        });
    }

    // =============================== 小票识别 ====================================

    /**
     * 小票识别（财务票据类）
     *
     * @param owner
     * @param filePath
     * @param callback
     */
    public static void receipt(LifecycleOwner owner, String filePath, Callback callback) {
        // 先获取token，在请求
        getAccessToken(owner, new Callback() {
            // Only the endpoint differs from accurateBasic; the reply is read with the same
            // array-of-lines parser.
            @Override
            public void onSuccess(String accessToken) {
                // 正确返回
                request(owner, new Callback() {

                            @Override
                            public void onSuccess(String result) {
                                if (callback != null) {
                                    // 解析数据
                                    String content = analysisOnlyWords(result);
                                    callback.onSuccess(content);
                                }
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                if (callback != null) {
                                    callback.onFail(errorMessage);
                                }
                            }
                        }, "https://aip.baidubce.com/rest/2.0/ocr/v1/receipt"
                        , accessToken, filePath);
            }

            @Override
            public void onFail(String errorMessage) {
                if (callback != null) {
                    callback.onFail(errorMessage);
                }
            }
        });
    }

    // =============================== 营业执照识别能力 ====================================

    /**
     * 识别营业执照
     *
     * @param owner
     * @param filePath
     * @param callback
     */
    public static void businessLicense(LifecycleOwner owner, String filePath, Callback callback) {
        // 先获取token，在请求
        getAccessToken(owner, new Callback() {
            // Same flow as idcard with a different endpoint; analysis turns each named field into
            // a key：value line.
            @Override
            public void onSuccess(String accessToken) {
                // 正确返回
                request(owner, new Callback() {

                            @Override
                            public void onSuccess(String result) {
                                if (callback != null) {
                                    // 解析数据
                                    String content = analysis(result);
                                    callback.onSuccess(content);
                                }
                            }

                            @Override
                            public void onFail(String errorMessage) {
                                if (callback != null) {
                                    callback.onFail(errorMessage);
                                }
                            }
                        }, "https://aip.baidubce.com/rest/2.0/ocr/v1/business_license"
                        , accessToken, filePath);
            }

            @Override
            public void onFail(String errorMessage) {
                if (callback != null) {
                    callback.onFail(errorMessage);
                }
            }
        });
    }

    private static String analysis(String result) {
        // Expects words_result to be an object whose values are objects carrying a words string;
        // each key produces one line "key：words" with a full-width colon, so {name:{words:X}}
        // gives "name：X\n". Lines follow the order keys() returns, and a parse error returns the
        // lines built so far.
        StringBuilder builder = new StringBuilder();
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject wordsResult = jsonObject.getJSONObject("words_result");
            //words_result下的单独属性名
            Iterator<String> it = wordsResult.keys();
            //遍历每个属性名，通过属性名，获取属性值并输出
            while (it.hasNext()) {
                String key = it.next();
                builder.append(key);
                builder.append("：");
                JSONObject resultObject = wordsResult.getJSONObject(key);
                builder.append(resultObject.getString("words"));
                builder.append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    // =============================== 网络请求 ====================================

    /**
     * 请求数据
     *
     * @param owner
     * @param callback
     * @param config   0:api
     *                 1:accessToken
     *                 2:文件地址
     */
    private static void request(LifecycleOwner owner, Callback callback, String... config) {
        // Exceptions while preparing or subscribing, including the index error when fewer than
        // three config values are passed, are only printed and do not reach the callback.
        try {
            // The whole file is read into memory and base64-encoded before any network call; a
            // null result fails at once with "File error" and no request is sent.
            byte[] bytes = FileUtils.readFileByBytes(config[2]);
            if (bytes == null) {
                if (callback != null) {
                    callback.onFail("File error");
                }
                return;
            }
            String base64File = Base64Util.encode(bytes);
            // RxLife.toMain(owner) delivers the reply on the main thread and drops it once the
            // owner's lifecycle ends.
            RxHttp.postForm(config[0])
                    .add("access_token", config[1])
                    .add("image", base64File)
                    .asString()
                    .to(RxLife.toMain(owner))
                    .subscribe(new ResourceObserver<String>() {
                        @Override
                        public void onNext(String data) {
                            // Any response body, including one that reports an error inside its
                            // JSON, is passed on unparsed; the parsing callbacks in the public
                            // methods interpret it.
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Transport failures collapse into the fixed message "request error",
                            // the same text getAccessToken uses, so a caller cannot tell which of
                            // the two calls failed.
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFail("request error");
                            }
                        }

                        // asString emits a single body, so completion needs no extra handling.
                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取百度的AccessToken
     *
     * @param owner
     * @param callback
     */
    private static void getAccessToken(LifecycleOwner owner, Callback callback) {
        // Fetches a fresh token with the client-credentials grant on each call; tokens are not
        // kept between recognitions.
        RxHttp.get("https://aip.baidubce.com/oauth/2.0/token")
                .add("grant_type", "client_credentials")
                .add("client_id", clientId1)
                .add("client_secret", clientSecret1)
                .asString()
                .to(RxLife.toMain(owner))
                .subscribe(new ResourceObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            // getString throws when the reply lacks access_token or is not JSON,
                            // which becomes the "accessToken is null" failure.
                            String accessToken = object.getString("access_token");
                            if (callback != null) {
                                callback.onSuccess(accessToken);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFail("accessToken is null");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFail("request error");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 通用图片
     *
     * @param owner
     * @param image    已编码的图片数据
     * @param callback
     */
    public static void accurateBasic1(LifecycleOwner owner, String image, Callback callback) {
        // 先获取token，在请求
        getAccessToken(owner, clientId1, clientSecret1, new Callback() {
            // Takes image data the caller has already encoded, so no file is read; otherwise it
            // mirrors accurateBasic but goes through the explicit-credentials getAccessToken and
            // request1.
            @Override
            public void onSuccess(String accessToken) {
                // 正确返回
                request1(owner, new Callback() {

                    @Override
                    public void onSuccess(String result) {
                        // Parsed with analysisOnlyWords, the same way as accurateBasic.
                        if (callback != null) {
                            // 解析数据
                            String content = analysisOnlyWords(result);
                            callback.onSuccess(content);
                        }
                    }

                    @Override
                    public void onFail(String errorMessage) {
                        if (callback != null) {
                            callback.onFail(errorMessage);
                        }
                    }
                }, accessToken, image);
            }

            @Override
            public void onFail(String errorMessage) {
                // A token failure is passed on to the caller.
                if (callback != null) {
                    callback.onFail(errorMessage);
                }
            }
        });
    }

    /**
     * 请求数据
     *
     * @param owner
     * @param callback
     */
    private static void request1(LifecycleOwner owner, Callback callback, String accessToken, String image) {
        try {
            // Unlike request, the endpoint is fixed to general text recognition and image is sent
            // exactly as given, so the caller owns its encoding.
            RxHttp.postForm("https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic")
                    .add("access_token", accessToken)
                    .add("image", image)
                    .asString()
                    .to(RxLife.toMain(owner))
                    .subscribe(new ResourceObserver<String>() {
                        @Override
                        public void onNext(String data) {
                            if (callback != null) {
                                callback.onSuccess(data);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // Failure messages here are Chinese text ("request error" and, below,
                            // "exception error") rather than the English ones request uses.
                            if (callback != null) {
                                callback.onFail("请求错误");
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike request, an exception while setting up the call is reported to the callback.
            if (callback != null) {
                callback.onFail("异常错误");
            }
        }
    }

    /**
     * 获取百度的AccessToken
     *
     * @param owner
     * @param clientId
     * @param clientSecret
     * @param callback
     */
    private static void getAccessToken(LifecycleOwner owner, String clientId, String clientSecret, Callback callback) {
        // Same token exchange as the two-argument overload but with caller-supplied credentials;
        // only its network-failure message differs.
        RxHttp.get("https://aip.baidubce.com/oauth/2.0/token")
                .add("grant_type", "client_credentials")
                .add("client_id", clientId)
                .add("client_secret", clientSecret)
                .asString()
                .to(RxLife.toMain(owner))
                .subscribe(new ResourceObserver<String>() {
                    @Override
                    public void onNext(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            String accessToken = object.getString("access_token");
                            if (callback != null) {
                                callback.onSuccess(accessToken);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFail("accessToken is null");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onFail("accessToken request error");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
