/*
 * Plain entity for one row of LANG_SELECT_HISTORY. LangSelectHistoryDao reads and writes it,
 * passing the full constructor arguments in column order.
 */
package com.fenrorex.translate.entity;

/**
 * 语言选择历史实例.
 * <p>type: TRSConstant.TYPE_*_LANG; the language's id, name and second name; the pick time.
 */
public class LangSelectHistory {
    /**
     * Null until the row is inserted; the DAO then writes the new row id back here.
     */
    private Long id;
    private int type;
    private String name;
    private String secondName;
    private int langId;
    /**
     * Stored in a NOT NULL column, so it defaults to 0 when never set.
     */
    private long modifyTimeMs;

    public LangSelectHistory(Long id, int type, String name, String secondName, int langId, long modifyTimeMs) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.secondName = secondName;
        this.langId = langId;
        this.modifyTimeMs = modifyTimeMs;
    }

    public LangSelectHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public int getLangId() {
        return langId;
    }

    public void setLangId(int langId) {
        this.langId = langId;
    }

    public long getModifyTimeMs() {
        return modifyTimeMs;
    }

    public void setModifyTimeMs(long modifyTimeMs) {
        this.modifyTimeMs = modifyTimeMs;
    }
}
