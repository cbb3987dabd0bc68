/*
 * Translates text synchronously through an HTTP service: the constructor builds a Retrofit client
 * on the configured base URL, and translate maps both language ids to ISO codes, sends the content
 * with a source_target pair, and wraps the reply in a TransResult. The field state carries the
 * status code through one call and is reset at its start, so calls running at once on one instance
 * share it.
 */
package com.fenrorex.translate;

import android.content.Context;
import android.text.TextUtils;

import com.fenrorex.logger.Logger;
import com.fenrorex.universal.entity.iso.LanguageISO;
import com.fenrorex.universal.entity.translate.Result;
import com.fenrorex.universal.entity.translate.TransResult;
import com.fenrorex.universal.translate.ITranslate;
import com.fenrorex.universal.utils.ConfigUtils;

import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class YunyiTranslate implements ITranslate {

    private Context mContext;
    private IService translate;

    public YunyiTranslate(Context context) {
        mContext = context;
        // The scalars converter hands the response body back as the raw String, with no JSON
        // parsing.
        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(YunyiConstant.PATH_YUNYI_TRANSLATE)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        translate=retrofit.create(IService.class);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void retryCount(int count) {

    }

    /**
     * Status code put into the TransResult: 59001 by default, which also covers success, a non-200
     * reply, an empty body and an IOException; 59000 for an [ERR] reply; 58001 when a language
     * code is missing.
     */
    int state= 59001;
    @Override
    public TransResult translate(int session, String content, int srcId, int dstId) {
        state = 59001;
        LanguageISO srcLang=getLanguage(srcId);
        LanguageISO dstLang=getLanguage(dstId);
        // One-slot array that keeps null unless a translation is accepted, so any failure returns
        // an empty slot.
        Result[] translateResult=new Result[1];
        if (srcLang!=null && dstLang!=null && !TextUtils.isEmpty(srcLang.getLanguage()) && !TextUtils.isEmpty(dstLang.getLanguage())){

            HashMap<String,String>map=new HashMap<>();
            map.put("src",content);
            // The two codes are joined with an underscore, e.g. source en and target zh give
            // lang=en_zh.
            map.put("lang",srcLang.getLanguage()+"_"+dstLang.getLanguage());
            Call<String> call=translate.translate(map);

            try {
                // execute blocks the calling thread until the reply arrives, so translate has to
                // be called off the Android main thread.
                Response<String> respone=call.execute();
                if (respone.code() == 200) {
                    //返回翻译结果
                    String resultContent = respone.body();
                    Logger.d("yunyitranslate result:"+resultContent);
                    if (TextUtils.isEmpty(resultContent)) {
                        state = 59001;
                        Logger.e("yunyi translate fail,result =" + resultContent);
                    } else {
                        // A reply shorter than five characters cannot hold the five-character
                        // [ERR] prefix, so it is accepted directly, and substring(0, 5) below
                        // cannot throw.
                        if(resultContent.length()<5){
                            Result result=new Result();
                            result.setDst(resultContent);
                            result.setSrc(content);
                            translateResult[0]=result;
                        }else {
                            // the service marks failures with an "[ERR]" prefix
                            String sub = resultContent.substring(0, 5);
                            if (sub.equals("[ERR]")) {
                                state = 59000;
                                Logger.e("yunyi translate fail,result =" + resultContent);
                            } else {
                                Result result=new Result();
                                result.setDst(resultContent);
                                result.setSrc(content);
                                translateResult[0]=result;
                            }
                        }
                    }
                } else {
                    state = 59001;
                }

            }catch (IOException e){
                e.printStackTrace();
            }

        }else {
            state = 58001;
        }
        // A missing language gives an empty code string rather than null.
        return new TransResult(session, srcLang != null ? srcLang.getLanguage() : "",
                dstLang != null ? dstLang.getLanguage() : "",state,"",translateResult);
    }

    private String getParams(String content, String srcLang, String dstLang) {
        if (srcLang == null || dstLang == null) {
            return null;
        }
        StringBuffer params = new StringBuffer();
        params.append(srcLang).append("_").append(dstLang).append("&src=").append(content);
        return params.toString();
    }

    private LanguageISO getLanguage(int languageId){
        // Passes the fixed argument 14 to ConfigUtils with the id; a null return makes translate
        // report 58001.
        return ConfigUtils.INSTANCE.getTranslateISO(mContext, 14, languageId);
    }

}
