/*
 * Sends one picture, with its source and target language ids, to a remote recognition endpoint and
 * hands the parsed reply to subclass callbacks. upload builds a JSON description part and a file
 * part, creates a fresh Retrofit client on every call, and subscribes on IO threads. The
 * subscription handle is stored so that cancel can stop the request in flight. A reply code of
 * 8000 with a body goes to onResult, and failures go to onError with either the reply's code or a
 * local one. Both callbacks run on an IO scheduler thread, not the main thread.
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

public abstract class UploadPictureModel {

    /**
     * Holds only the most recent subscription, since each call to upload overwrites it.
     */
    private Disposable mDisposable;

    public void cancel() {
        // Does nothing before the first upload has subscribed or once the subscription is already
        // disposed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public abstract void onResult(PictureRecognizerBody body);

    public abstract void onError(int errorCode);

    public void upload(PictureTransHistory ptData) {
        Logger.i("picture translate, upload picture");
        PictureRecognizeReq reqDesc = new PictureRecognizeReq();
        reqDesc.setFrom(ptData.getSrcLangId());
        reqDesc.setTo(ptData.getDstLangId());
        BaseMsg<PictureRecognizeReq> msg = new BaseMsg<>(reqDesc);

        // The file sent is the one at dstImagePath, and its content type comes from judgeType
        // applied to that path.
        String picPath = ptData.getDstImagePath();
        File file = new File(picPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse(judgeType(picPath)), file);
        // The picture is sent under the form field name "file", with the file's own name.
        MultipartBody.Part imgPart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // Gson
        final String descStr = GsonFactory.getGson().toJson(msg);
        // The language ids travel as the JSON text of a BaseMsg wrapping the request, sent as a
        // separate body part.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), descStr);
        Gson gson = GsonFactory.newGson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient client = new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(TRSConstant.NETWORK_CONN_TIMEOUT_S, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl("https://api.translator.example/webapi/")
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();


        UploadService uploadService = retrofit.create(UploadService.class);
        uploadService.pictureRecognition(body, imgPart)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribeWith(new Observer<BaseReply<PictureRecognizerBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(BaseReply<PictureRecognizerBody> reply) {
                        int code = reply.getCode();
                        Logger.d("upload picture code : " + code);
                        // On 8000 with a null body, the code is rewritten to 59001 so that the
                        // check below reports it through onError.
                        if (code == 8000) {
                            PictureRecognizerBody result = reply.getBody();
                            if (result != null) {
                                Logger.d("upload picture result ok");
                                onResult(result);
                            } else {
                                Logger.w("picture recognizer body is null");
                                code = 59001;
                            }
                        }
                        // Code 0 is neither passed to onResult nor reported through onError, so
                        // the subclass gets no callback for it.
                        if (code != 8000 && code != 0) {
                            UploadPictureModel.this.onError(code);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Any error the stream signals, such as a network failure, is reported
                        // with the fixed code 9000 rather than a reply code.
                        int code = 9000;
                        Logger.e("upload picture exception : " + e.getMessage());
                        UploadPictureModel.this.onError(code);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Looks up the content type from the file name's extension; a name the map does not recognise,
     * such as one without an extension, falls back to application/octet-stream.
     */
    private String judgeType(String picPth) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(picPth);
        if (type == null) {
            type = "application/octet-stream";
        }
        return type;
    }
}
