/*
 * Holds one picture translation record: the image paths, language ids, box coordinates and time,
 * plus recognised texts and two screen flags. Instances come from the ten-argument constructor,
 * which PictureTransHistoryDao uses when loading rows. They also come from the twelve-argument one
 * that adds both texts, or from the Parcel constructor through CREATOR. writeToParcel and the
 * Parcel constructor must list the same fields in the same order, since a Parcel is read back
 * strictly in sequence. copy() and the parcel round trip carry the texts but not editeState or
 * checked.
 */
package com.fenrorex.translate.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片翻译历史实例.
 * <p>含有图片原图路径，译图路径，包围框坐标.
 */
public class PictureTransHistory implements Parcelable {
    /**
     * Null until the row is inserted; PictureTransHistoryDao then sets it to the new row id.
     */
    private Long id;
    private String srcImagePath; //源图
    private String dstImagePath; //译图

    /**
     * Neither text is among the PICTURE_TRANS_HISTORY columns, so an entity loaded through
     * PictureTransHistoryDao has null here and in dstTranText.
     */
    private String srcTranText; //识别出的原文
    private String dstTranText; //译文

    private int srcLangId;   //原图中语言
    private int dstLangId; //译图中语言

    private int left; //这4个坐标点位为源图中的位置
    private int right;
    private int top;
    private int bottom;

    /**
     * Stored in the MODIFY_TIME_MS column as a 64-bit integer, since millisecond times exceed the
     * int range.
     */
    private long modifyTimeMs;  //图片实体创建时间.

    /**
     * Screen state only, never stored: the edit (delete) mode of the capture strip and the check
     * of the history album.
     */
    private boolean editeState;
    private boolean checked;



    public PictureTransHistory(Long id, String srcImagePath, String dstImagePath, int srcLangId, int dstLangId, int left, int right, int top, int bottom, long modifyTimeMs) {
        this.id = id;
        this.srcImagePath = srcImagePath;
        this.dstImagePath = dstImagePath;
        this.srcLangId = srcLangId;
        this.dstLangId = dstLangId;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.modifyTimeMs = modifyTimeMs;
    }

    /**
     * The argument order matches the 003 PictureTransHistoryDao.readEntity, with both recognised
     * texts after the paths.
     */
    public PictureTransHistory(Long id, String srcImagePath, String dstImagePath, String srcTranText, String dstTranText, int srcLangId, int dstLangId, int left, int right, int top, int bottom, long modifyTimeMs) {
        // Delegates the shared fields to the ten-argument constructor, so only the two texts are
        // set here.
        this(id, srcImagePath, dstImagePath, srcLangId, dstLangId, left, right, top, bottom, modifyTimeMs);
        this.srcTranText = srcTranText;
        this.dstTranText = dstTranText;
    }

    /**
     * Leaves every field at its Java default: null id, paths and texts, zero for languages, box
     * and time, and both flags false.
     */
    public PictureTransHistory() {

    }

    /**
     * Overwrites every persisted field and both texts from the argument, so this instance takes
     * over its id as well, while editeState and checked keep their current values. A null argument
     * throws NullPointerException on the first field read.
     */
    public void copy(PictureTransHistory pictureTransHistory) {
        this.id = pictureTransHistory.id;
        this.srcImagePath = pictureTransHistory.srcImagePath;
        this.dstImagePath = pictureTransHistory.dstImagePath;
        this.srcTranText = pictureTransHistory.srcTranText;
        this.dstTranText = pictureTransHistory.dstTranText;
        this.srcLangId = pictureTransHistory.srcLangId;
        this.dstLangId = pictureTransHistory.dstLangId;
        this.left = pictureTransHistory.left;
        this.right = pictureTransHistory.right;
        this.top = pictureTransHistory.top;
        this.bottom = pictureTransHistory.bottom;
        this.modifyTimeMs = pictureTransHistory.modifyTimeMs;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSrcImagePath() {
        return srcImagePath;
    }

    public void setSrcImagePath(String srcImagePath) {
        this.srcImagePath = srcImagePath;
    }

    public String getDstImagePath() {
        return dstImagePath;
    }

    public void setDstImagePath(String dstImagePath) {
        this.dstImagePath = dstImagePath;
    }

    public String getSrcTranText() {
        return srcTranText;
    }

    public void setSrcTranText(String srcTranText) {
        this.srcTranText = srcTranText;
    }

    public String getDstTranText() {
        return dstTranText;
    }

    public void setDstTranText(String dstTranText) {
        this.dstTranText = dstTranText;
    }

    public boolean isEditeState() {
        return editeState;
    }

    public void setEditeState(boolean editeState) {
        this.editeState = editeState;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getSrcLangId() {
        return srcLangId;
    }

    public void setSrcLangId(int srcLangId) {
        this.srcLangId = srcLangId;
    }

    public int getDstLangId() {
        return dstLangId;
    }

    public void setDstLangId(int dstLangId) {
        this.dstLangId = dstLangId;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public long getModifyTimeMs() {
        return modifyTimeMs;
    }

    public void setModifyTimeMs(long modifyTimeMs) {
        this.modifyTimeMs = modifyTimeMs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the id because it is a boxed Long that may be null, which
        // writeLong cannot carry.
        dest.writeValue(this.id);
        dest.writeString(this.srcImagePath);
        dest.writeString(this.dstImagePath);
        dest.writeInt(this.srcLangId);
        dest.writeInt(this.dstLangId);
        dest.writeInt(this.left);
        dest.writeInt(this.right);
        dest.writeInt(this.top);
        dest.writeInt(this.bottom);
        dest.writeLong(this.modifyTimeMs);
        // The texts go last, and the Parcel constructor reads them last too; moving either side
        // alone would shift every later read.
        dest.writeString(this.srcTranText);
        dest.writeString(this.dstTranText);
    }

    protected PictureTransHistory(Parcel in) {
        // Reads back in writeToParcel's order: id, both paths, both languages, left, right, top,
        // bottom, time, then the texts.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.srcImagePath = in.readString();
        this.dstImagePath = in.readString();
        this.srcLangId = in.readInt();
        this.dstLangId = in.readInt();
        this.left = in.readInt();
        this.right = in.readInt();
        this.top = in.readInt();
        this.bottom = in.readInt();
        this.modifyTimeMs = in.readLong();
        this.srcTranText = in.readString();
        this.dstTranText = in.readString();
    }

    /**
     * Required by Parcelable to rebuild instances from a Parcel. Rebuilt copies get editeState and
     * checked as false, because neither is written.
     */
    public static final Creator<PictureTransHistory> CREATOR = new Creator<PictureTransHistory>() {
        @Override
        public PictureTransHistory createFromParcel(Parcel source) {
            return new PictureTransHistory(source);
        }

        @Override
        public PictureTransHistory[] newArray(int size) {
            return new PictureTransHistory[size];
        }
    };

    @Override
    public String toString() {
        // Lists the id, paths, languages, box and time only; the texts and screen flags do not
        // appear.
        return "PictureTransHistory{" +
                "id=" + id +
                ", srcImagePath='" + srcImagePath + '\'' +
                ", dstImagePath='" + dstImagePath + '\'' +
                ", srcLangId=" + srcLangId +
                ", dstLangId=" + dstLangId +
                ", left=" + left +
                ", right=" + right +
                ", top=" + top +
                ", bottom=" + bottom +
                ", modifyTimeMs=" + modifyTimeMs +
                '}';
    }
}
