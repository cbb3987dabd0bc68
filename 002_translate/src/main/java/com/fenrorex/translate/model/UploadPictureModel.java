/*
 * Uploads the image and language pair of a picture translation record to a recognition service and
 * reports the outcome through two abstract callbacks that a subclass supplies. upload builds a
 * multipart request from a JSON description part and a file part, builds a new Retrofit client on
 * every call, and subscribes on an IO thread. The subscription handle goes into mDisposable so
 * that cancel can stop the request in flight. Both callbacks run on a Schedulers.io() thread, not
 * the Android main thread.
 */
package com.fenrorex.translate.model;

import com.fenrorex.logger.Logger;
import com.fenrorex.translate.activity.preview.UploadService;
import com.fenrorex.translate.common.TRSConstant;
import com.fenrorex.translate.entity.PictureRecognizeReq;
import com.fenrorex.translate.entity.PictureRecognizerBody;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.universal.entity.http.BaseMsg;
import com.fenrorex.universal.entity.http.BaseReply;
import com.fenrorex.universal.gson.GsonFactory;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络识别 model
 */
public abstract class UploadPictureModel {

    /**
     * Set only in onSubscribe of the latest upload. A second upload overwrites it, so cancel
     * reaches only the most recent request.
     */
    private Disposable mDisposable;

    /**
     * Does nothing when no upload has subscribed yet or when the subscription is already disposed.
     */
    public void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Receives the reply code when it is neither 8000 nor 0, 59001 when a reply with code 8000 has
     * no body, or 9000 for any exception raised by the call.
     */
    public abstract void onError(int errorCode);

    public abstract void onResult(PictureRecognizerBody recognizerBody);

    public void upload(PictureTransHistory ptData) {
        Logger.i("picture translate, upload picture");
        PictureRecognizeReq reqDesc = new PictureRecognizeReq();
        reqDesc.setFrom(ptData.getSrcLangId());
        reqDesc.setTo(ptData.getDstLangId());

        BaseMsg<PictureRecognizeReq> baseMsg = new BaseMsg<>("", "1.0.0", "Android", "25", 0, reqDesc);

        String filePath = ptData.getDstImagePath();
        File file = new File(filePath);
        // The media type is derived from the file name by judgeType. The form field is named
        // "file" and keeps the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse(judgeType(filePath)), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        String descStr = GsonFactory.getGson().toJson(baseMsg);
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descStr);

        Gson gson = GsonFactory.newGson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder().retryOnConnectionFailure(true)
                .connectTimeout(TRSConstant.NETWORK_CONN_TIMEOUT_S, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();

        // The recognition.url system property can override the base URL. Otherwise the built-in
        // default is used.
        Retrofit retrofit = new Retrofit.Builder().client(okHttpClient).baseUrl(System.getProperty("recognition.url", "https://api.translate.example/webapi/"))
                .addConverterFactory(converterFactory).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        UploadService uService = retrofit.create(UploadService.class);
        // Subscription and delivery both run on Schedulers.io(), so onResult and onError are
        // called off the main thread.
        uService.pictureRecognition(description, body).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).subscribeWith(new Observer<BaseReply<PictureRecognizerBody>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(BaseReply<PictureRecognizerBody> value) {
                int code = value.getCode();
                Logger.d("upload picture code : " + code);
                // Only 8000 counts as success. A success reply without a body is rewritten to
                // 59001, so the error check below reports it.
                if (code == 8000) {
                    PictureRecognizerBody body = value.getBody();
                    if (body != null) {
                        Logger.d("upload picture result ok");
                        onResult(body);

                    } else {
                        Logger.w("picture recognizer body is null");
                        code = 59001;
                    }
                }

                // Any other code is reported, except 0, which ends without either callback.
                if (code != 8000 && code != 0) {
                    UploadPictureModel.this.onError(code);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logger.e("upload picture exception : " + e.getMessage());
                // Connection failures, timeouts and reply conversion errors all become the single
                // code 9000.
                UploadPictureModel.this.onError(9000);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Looks up a MIME type from the file name's extension through the platform FileNameMap. When
     * the extension is unknown to that map, it falls back to application/octet-stream.
     */
    private String judgeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(fileName);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }
}
