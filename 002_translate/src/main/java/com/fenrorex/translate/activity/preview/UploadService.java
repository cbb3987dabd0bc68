/*
 * Retrofit interface for one multipart POST that uploads a params body and a file part, and emits
 * the server's BaseReply as an RxJava Observable.
 */
package com.fenrorex.translate.activity.preview;

import com.fenrorex.translate.entity.PictureRecognizerBody;
import com.fenrorex.universal.entity.http.BaseReply;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadService {

    @Multipart
    @POST("/mono-biz-app/translation/imgTextTranslate.shtml")
    Observable<BaseReply<PictureRecognizerBody>> pictureRecognition(@Part("params") RequestBody params, @Part MultipartBody.Part file);
}
