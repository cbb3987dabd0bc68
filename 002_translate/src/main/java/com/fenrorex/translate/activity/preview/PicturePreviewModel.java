/*
 * Turns a captured photo into a translated picture. translate crops the stored rectangle to a new
 * file and uploads it for text recognition. Each recognized piece of text is then translated in
 * turn through a Translate instance with five registered engines, the translations are painted
 * over the crop, and the crop is pasted back onto the original photo. Results and errors reach the
 * caller only through the IPictureTransCallback from setCallback; with none set they are dropped.
 * The recognition reply is paired with requestData, which is the record of the latest translate
 * call.
 */
package com.fenrorex.translate.activity.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.fenrorex.baidu.translate.BaiduTranslate;
import com.fenrorex.library.cloud.MonoTranslate;
import com.fenrorex.logger.Logger;
import com.fenrorex.microsoft.translate.MicrosoftTranslate;
import com.fenrorex.translate.R;
import com.fenrorex.translate.YunyiTranslate;
import com.fenrorex.translate.activity.picture.IPictureTransCallback;
import com.fenrorex.translate.database.PictureTransHistoryDB;
import com.fenrorex.translate.entity.PictureRecognizeText;
import com.fenrorex.translate.entity.PictureRecognizerBody;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.translate.model.UploadPictureModel;
import com.fenrorex.translate.utils.Utils;
import com.fenrorex.universal.entity.language.Language;
import com.fenrorex.universal.entity.translate.TransRequest;
import com.fenrorex.universal.entity.translate.TransRespone;
import com.fenrorex.universal.translate.Translate;
import com.fenrorex.universal.utils.LanguageHelper;
import com.fenrorex.youdao.translate.YoudaoTranslate;

import java.io.File;
import java.util.List;

/**
 * <pre>
 *     desc   : 图片翻译模块
 *         - 提供UI界面与翻译框架的桥接实现
 * </pre>
 */
public class PicturePreviewModel implements PicturePreviewContract.Model {

    private Context context;
    private Translate translate;
    private PictureTransHistoryDB database;
    private IPictureTransCallback callback;
    /**
     * Record of the latest translate call; the recognition handler reads it because onResult
     * receives only the recognition body.
     */
    private PictureTransHistory requestData;
    private UploadPictureModel uploadPictureModel;

    public PicturePreviewModel(Context context) {
        this.context = context;
        this.database = new PictureTransHistoryDB(context);

        // 初始化翻译框架
        translate = new Translate(context);
        // Each engine is registered under its own numeric key, and start is called only after all
        // five are registered.
        translate.register(3, new BaiduTranslate(context));
        translate.register(4, new MonoTranslate());
        translate.register(2, new MicrosoftTranslate(context));
        translate.register(5, new YoudaoTranslate(context));
        translate.register(14, new YunyiTranslate(context));
        translate.start();

        // The upload model is created last; translate and onDestroy both use it, so neither may
        // run before the constructor finishes.
        initUploadModel();
    }

    public void onDestroy() {
        // Cancels a pending upload. database is null afterwards, so updateHistory must not be
        // called after this.
        uploadPictureModel.cancel();
        database = null;
    }

    @Override
    public Language getLanguage(int langId) {
        // Builds a LanguageHelper from the context on every call; translateText calls this twice
        // for each recognized text.
        return LanguageHelper.build(context).getLanguage(langId);
    }

    /**
     * 发送一条翻译请求
     *
     * @param ptData 历史记录数据
     */
    @Override
    public void translate(PictureTransHistory ptData) {
        // Stored before the upload starts so the recognition handler can tell which record its
        // result belongs to.
        requestData = ptData;
        Logger.i("picture translate start");
        String path = cropBitmap(ptData.getSrcImagePath(), getRect(ptData));
        // An unreadable picture, or a crop that could not be saved, is reported as a failed
        // request (9000).
        if (path == null) {
            uploadPictureModel.onError(9000);
            return;
        }
        Logger.i("picture translate crop bitmap ok");
        // The crop's path becomes the destination image; synthesisBitmap later reads the crop from
        // there and overwrites the same file with the finished picture.
        ptData.setDstImagePath(path);

        uploadTransPicture(ptData);
    }

    @Override
    public void setCallback(IPictureTransCallback callback) {
        this.callback = callback;
    }

    @Override
    public void updateHistory(PictureTransHistory history) {
        // Writes the record's current fields back to its database row.
        database.update(history);
    }

    /**
     * 初始化图像识别请求
     */
    private void initUploadModel() {
        // Routes recognition errors and results to callback; translate also calls onError directly
        // when cropping fails.
        uploadPictureModel = new UploadPictureModel() {
            @Override
            public void onError(int code) {
                if (callback != null) {
                    callback.onError(code);
                }
            }

            @Override
            public void onResult(PictureRecognizerBody body) {
                // With no words there is nothing to translate: reported as 59001, as a reply
                // without a body is.
                List<PictureRecognizeText> list = body.getWords();
                if (list != null && !list.isEmpty()) {
                    // 请求文字翻译
                    translateText(body.getMultiples(), requestData, list);
                } else {
                    onError(59001);
                }
            }
        };
    }

    /**
     * 获取文字边框
     *
     * @param history 请求数据
     * @return 裁剪边框
     */
    private Rect getRect(PictureTransHistory history) {
        // The four edges are copied as stored; a rect with no area, such as all edges at 0, makes
        // cropBitmap use the whole image.
        Rect rect = new Rect();
        rect.left = history.getLeft();
        rect.right = history.getRight();
        rect.top = history.getTop();
        rect.bottom = history.getBottom();

        return rect;
    }

    /**
     * 裁剪文件
     *
     * @param imagePath 文件路径
     * @param rect      裁剪范围
     */
    private String cropBitmap(String imagePath, Rect rect) {
        // decodeFile returns null for an unreadable file, which gives no path; createBitmap throws
        // if the rect falls outside the image.
        Bitmap source = BitmapFactory.decodeFile(imagePath);
        if (source == null) return null;
        // 空边框表示整张图片
        if (rect.isEmpty()) rect.set(0, 0, source.getWidth(), source.getHeight());
        // e.g. rect (10, 20, 110, 70) gives a 100 by 50 bitmap taken from x 10, y 20 of the
        // source.
        Bitmap crop = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());

        File file = new File(imagePath);
        // The crop is saved beside the source photo under a name built from the current
        // milliseconds; e.g. /a/b/p.jpg gives /a/b/<millis>_tmp.jpeg.
        String path = file.getParent() + "/" + System.currentTimeMillis() + "_tmp.jpeg";
        return Utils.bitmapToFile(crop, path);
    }

    /**
     * 上传一张图片
     *
     * @param ptData 历史数据
     */
    private void uploadTransPicture(final PictureTransHistory ptData) {
        // The reply does not come back here; it arrives through onResult or onError of the upload
        // model built in initUploadModel.
        uploadPictureModel.upload(ptData);
    }

    /**
     * 发送一条文字翻译请求
     *
     * @param multiples 服务器压缩倍数
     * @param ptData    历史数据
     * @param textList  需要翻译的文字内容数组
     */
    private void translateText(final int multiples, final PictureTransHistory ptData, final List<PictureRecognizeText> textList) {
        // With no texts nothing happens, and no callback is made.
        int count = textList == null ? 0 : textList.size();

        if (count > 0) {
            Logger.i("picture translate text, multiples : " + multiples);
            // 识别的原文和译文，供历史记录保存
            StringBuilder srcText = new StringBuilder(), dstText = new StringBuilder();
            for (int i = 0; i < count; i++) {
                PictureRecognizeText prText = textList.get(i);
                srcText.append(i > 0 ? " " : "").append(prText.getText());
                // Each text is sent as its own synchronous request with id i, so this loop blocks
                // for all the round trips together. Both languages are looked up again from the
                // record's ids on each pass.
                TransRequest param = new TransRequest(i, getLanguage(ptData.getSrcLangId()), getLanguage(ptData.getDstLangId()), prText.getText(), "");
                TransRespone respone = translate.synchTranslate(param);
                // A null response leaves the recognized text in place, so that piece is drawn
                // untranslated. The text object is changed in place, so textList carries the
                // translations into synthesisBitmap. E.g. texts [a, b] where only a translates to
                // x give srcText "a b" and dstText "x b".
                if (respone != null) {
                    prText.setText(respone.getText());
                }
                dstText.append(i > 0 ? " " : "").append(prText.getText());
            }
            ptData.setSrcTranText(srcText.toString());
            ptData.setDstTranText(dstText.toString());
            Logger.i("picture translate text finish");

            // 合成图片
            synthesisBitmap(multiples, ptData, textList);
        }
    }

    /**
     * 合成一张Bitmap
     *
     * @param ptData   历史数据
     * @param textList 需要合成的翻译数据数组
     */
    private void synthesisBitmap(final int multiples, final PictureTransHistory ptData, final List<PictureRecognizeText> textList) {
        String photoPath = ptData.getDstImagePath();
        // The decoded crop is copied as a mutable ARGB_8888 bitmap because a Canvas can only draw
        // into a mutable bitmap.
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath).copy(Bitmap.Config.ARGB_8888, true);
        Logger.i("synthesis bitmap");
        Canvas canvas = new Canvas(bitmap);
        // The whole crop is washed with the mask colour before any text is drawn over it.
        canvas.drawColor(context.getResources().getColor(R.color.picture_trans_icon_masks_color));

        Paint paint = new Paint();

        int size = textList == null ? 0 : textList.size();
        if (size > 0) {
            paint.setColor(context.getResources().getColor(R.color.picture_trans_icon_text_color));
            paint.setAntiAlias(true);

            Logger.i("bitmap width : " + bitmap.getWidth() + " height : " + bitmap.getHeight());
            // Text size starts at 50 and drops one step at a time while the text is wider than the
            // scaled box. The loop also stops once the size falls below 5, so the smallest size
            // used is 4. E.g. a box 300 wide with multiples 2 allows 150 pixels.
            int maxTextSize = 50;
            int minTextSize = 5;
            for (int i = 0; i < size; i++) {
                PictureRecognizeText prText = textList.get(i);
                Logger.i("picture text : " + prText);

                TextPaint textPaint = new TextPaint(paint);
                textPaint.setTextSize(maxTextSize);

                int width = prText.getBoundingBox().getWidth();
                // Box values are divided by multiples to bring them to the scale of the cropped
                // bitmap being drawn on.
                if (width != 0) {
                    width = width / multiples;
                }
                int textSize = maxTextSize;
                while (textPaint.measureText(prText.getText()) > width && textSize >= minTextSize) {
                    textSize--;
                    textPaint.setTextSize(textSize);
                }

                int left = prText.getBoundingBox().getX();
                int top = prText.getBoundingBox().getY();
                if (left != 0) {
                    left = left / multiples;
                }

                if (top != 0) {
                    top = top / multiples;
                }

                int height = prText.getBoundingBox().getHeight();
                if (height != 0) {
                    height = height / multiples;
                }

                // Y轴要考虑文字高度
                top += height / 2 + textSize / 2;
                // drawText places the text's baseline at top. E.g. box y 200 and height 60 with
                // multiples 2, at size 20, give 100 + 15 + 10 = 125, which centres the text in the
                // box.
                canvas.drawText(prText.getText(), left, top, textPaint);
            }
        }

        canvas.save();

        // The original photo is decoded again, and the finished crop is drawn back at the crop
        // rectangle's left and top, so the result is the full photo with only that region
        // translated.
        Bitmap source = BitmapFactory.decodeFile(ptData.getSrcImagePath()).copy(Bitmap.Config.ARGB_8888, true);
        Canvas c2 = new Canvas(source);
        Paint p2 = new Paint();
        c2.drawBitmap(bitmap, ptData.getLeft(), ptData.getTop(), p2);
        c2.save();
        // The composed photo goes to photoPath, the crop's file, replacing the crop; callback
        // receives whatever path Utils.bitmapToFile returns.
        String path = Utils.bitmapToFile(source, photoPath);
        if (callback != null) {
            callback.onResult(path);
        }
        Logger.i("picture translate finish");
    }
}
