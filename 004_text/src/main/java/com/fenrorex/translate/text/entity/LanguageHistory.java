/*
 * Holds one row of the language history that LanguageHistoryDao stores: a type, two names, a
 * language id and a modification time in milliseconds, with accessors the DAO uses to bind and
 * read each column.
 */
package com.fenrorex.translate.text.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;

/**
 * One language picked for a side (type) of the text translation screen.
 */
@Entity
public class LanguageHistory {

    /**
     * Stays null until the row is inserted; the DAO then sets it from the new row id.
     */
    @Id(autoincrement = true)
    private Long id;

    @Property
    private int type;

    @Property
    private String name;

    /**
     * May be null; the DAO then stores NULL in SECOND_NAME.
     */
    @Property
    private String secondName;

    @Property
    private int langId;

    @Property
    private long modifyTimeMs;

    /**
     * Argument order matches the column order the DAO reads in readEntity.
     */
    public LanguageHistory(Long id, int type, String name, String secondName, int langId,
            long modifyTimeMs) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.secondName = secondName;
        this.langId = langId;
        this.modifyTimeMs = modifyTimeMs;
    }

    /**
     * Leaves id and both names null and the numbers at zero.
     */
    public LanguageHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSecondName() {
        return this.secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public int getLangId() {
        return this.langId;
    }

    public void setLangId(int langId) {
        this.langId = langId;
    }

    public long getModifyTimeMs() {
        return this.modifyTimeMs;
    }

    public void setModifyTimeMs(long modifyTimeMs) {
        this.modifyTimeMs = modifyTimeMs;
    }
}
