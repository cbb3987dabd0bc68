/*
 * Holds one sentence translation record: language ids, source and translated text, optional audio
 * file paths and the translation time, plus two playback flags. The eight-argument constructor
 * takes the stored fields in the order TextTransHistoryDao reads them. The no-argument one leaves
 * strings null and numbers zero, to be filled through setters.
 */
package com.fenrorex.translate.entity;

/**
 * 一句话翻译历史实例.
 * <p>含有原文,译文,源语言,译文语言, 音频路径.
 */
public class TextTransHistory {
    /**
     * Null until inserted; TextTransHistoryDao then sets the new row id, and a null here leaves
     * choosing the key to the database.
     */
    private Long id; //唯一的id

    private int srcLanguage; //源语言
    private int dstLanguage;

    private String srcText;
    private String dstText;

    private String srcAudioPath; //源语言提供的语音
    private String dstAudioPath; //译语言提供的语音

    /**
     * Neither playback flag has a table column, so each starts false, and a row reloaded through
     * the DAO into a new instance reads them as false.
     */
    private boolean isSrcPlaying; //当前句源语音是否正在播放.
    private boolean isDstPlaying; //译语言语音是否正在播放.

    /**
     * Milliseconds as a 64-bit value, stored in the TRANS_TIME_MS column.
     */
    private long transTimeMs;

    public TextTransHistory(Long id, int srcLanguage, int dstLanguage, String srcText, String dstText, String srcAudioPath, String dstAudioPath, long transTimeMs) {
        this.id = id;
        this.srcLanguage = srcLanguage;
        this.dstLanguage = dstLanguage;
        this.srcText = srcText;
        this.dstText = dstText;
        this.srcAudioPath = srcAudioPath;
        this.dstAudioPath = dstAudioPath;
        this.transTimeMs = transTimeMs;
    }

    public TextTransHistory() {

    }

    public boolean isSrcPlaying() {
        return isSrcPlaying;
    }

    public void setSrcPlaying(boolean srcPlaying) {
        isSrcPlaying = srcPlaying;
    }

    public boolean isDstPlaying() {
        return isDstPlaying;
    }

    public void setDstPlaying(boolean dstPlaying) {
        isDstPlaying = dstPlaying;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSrcLanguage() {
        return srcLanguage;
    }

    public void setSrcLanguage(int srcLanguage) {
        this.srcLanguage = srcLanguage;
    }

    public int getDstLanguage() {
        return dstLanguage;
    }

    public void setDstLanguage(int dstLanguage) {
        this.dstLanguage = dstLanguage;
    }

    public String getSrcText() {
        return srcText;
    }

    public void setSrcText(String srcText) {
        this.srcText = srcText;
    }

    public String getDstText() {
        return dstText;
    }

    public void setDstText(String dstText) {
        this.dstText = dstText;
    }

    public String getSrcAudioPath() {
        return srcAudioPath;
    }

    public void setSrcAudioPath(String srcAudioPath) {
        this.srcAudioPath = srcAudioPath;
    }

    public String getDstAudioPath() {
        return dstAudioPath;
    }

    public void setDstAudioPath(String dstAudioPath) {
        this.dstAudioPath = dstAudioPath;
    }

    public long getTransTimeMs() {
        return transTimeMs;
    }

    public void setTransTimeMs(long transTimeMs) {
        this.transTimeMs = transTimeMs;
    }
}
