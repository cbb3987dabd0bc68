package com.fenrorex.translate.text.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class TranslateHistory {

    @Id(autoincrement = true)
    private Long id;

    @Property
    private int srcLanguage;

    @Property
    private int dstLanguage;

    @Property
    private String srcText;

    @Property
    private String dstText;

    @Property
    private String srcAudioPath;

    @Property
    private String dstAudioPath;

    @Property
    private long transTimeMs;

    @Transient
    private boolean isSrcPlaying;

    @Transient
    private boolean isDstPlaying;

    @Generated(hash = 1129214491)
    public TranslateHistory(Long id, int srcLanguage, int dstLanguage, String srcText,
            String dstText, String srcAudioPath, String dstAudioPath,
            long transTimeMs) {
        this.id = id;
        this.srcLanguage = srcLanguage;
        this.dstLanguage = dstLanguage;
        this.srcText = srcText;
        this.dstText = dstText;
        this.srcAudioPath = srcAudioPath;
        this.dstAudioPath = dstAudioPath;
        this.transTimeMs = transTimeMs;
    }

    @Generated(hash = 2136416562)
    public TranslateHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSrcLanguage() {
        return this.srcLanguage;
    }

    public void setSrcLanguage(int srcLanguage) {
        this.srcLanguage = srcLanguage;
    }

    public int getDstLanguage() {
        return this.dstLanguage;
    }

    public void setDstLanguage(int dstLanguage) {
        this.dstLanguage = dstLanguage;
    }

    public String getSrcText() {
        return this.srcText;
    }

    public void setSrcText(String srcText) {
        this.srcText = srcText;
    }

    public String getDstText() {
        return this.dstText;
    }

    public void setDstText(String dstText) {
        this.dstText = dstText;
    }

    public String getSrcAudioPath() {
        return this.srcAudioPath;
    }

    public void setSrcAudioPath(String srcAudioPath) {
        this.srcAudioPath = srcAudioPath;
    }

    public String getDstAudioPath() {
        return this.dstAudioPath;
    }

    public void setDstAudioPath(String dstAudioPath) {
        this.dstAudioPath = dstAudioPath;
    }

    public long getTransTimeMs() {
        return this.transTimeMs;
    }

    public void setTransTimeMs(long transTimeMs) {
        this.transTimeMs = transTimeMs;
    }

    public boolean isSrcPlaying() {
        return isSrcPlaying;
    }

    // read as srcPlaying by the Kotlin presenter
    public boolean getSrcPlaying() { return isSrcPlaying; }

    public void setSrcPlaying(boolean srcPlaying) {
        isSrcPlaying = srcPlaying;
    }

    public boolean isDstPlaying() {
        return isDstPlaying;
    }

    public boolean getDstPlaying() { return isDstPlaying; }

    public void setDstPlaying(boolean dstPlaying) {
        isDstPlaying = dstPlaying;
    }
}
