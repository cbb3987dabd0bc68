/*
 * Stores picture-translation records in the shared TextTransHistory database and trims them to the
 * ten most recently modified, deleting their source and result image files along with the rows.
 * insert stamps the modify time, inserts, then runs clean. clean reads all rows ordered by modify
 * time, newest first, and removes each one from the eleventh on. Each call builds a new DaoMaster
 * and session over the one writable database opened in the constructor.
 */
package com.fenrorex.translate.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.fenrorex.logger.Logger;
import com.fenrorex.translate.common.TRSConstant;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.translate.greendao.gen.DaoMaster;
import com.fenrorex.translate.greendao.gen.DaoSession;
import com.fenrorex.translate.greendao.gen.PictureTransHistoryDao;

import java.io.File;
import java.util.List;

/**
 * 图片翻译历史记录数据库
 */
public class PictureTransHistoryDB {
    private static final String DB_NAME = "TextTransHistory";

    private SQLiteDatabase sqlite;

    public PictureTransHistoryDB(Context context) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        sqlite = mHelper.getWritableDatabase();
    }

    public PictureTransHistoryDao getHistoryDao() {
        DaoMaster mDaoMaster = new DaoMaster(sqlite);
        DaoSession mDaoSession = mDaoMaster.newSession();
        return mDaoSession.getPictureTransHistoryDao();
    }

    /**
     * 插入一条记录
     */
    public long insert(PictureTransHistory pth) {
        // Stamping the time before the insert makes the new row sort first, so clean never removes
        // it.
        pth.setModifyTimeMs(System.currentTimeMillis());
        PictureTransHistoryDao historyDao = getHistoryDao();
        // This is a plain insert, so an entity whose id is already stored makes the call fail
        // instead of replacing the row.
        long id = historyDao.insert(pth);
        clean();
        return id;
    }

    /**
     * 更新一条记录
     */
    public void update(PictureTransHistory pth) {
        // Refreshing the time moves this record to the front and keeps it out of the next clean.
        pth.setModifyTimeMs(System.currentTimeMillis());
        PictureTransHistoryDao historyDao = getHistoryDao();
        historyDao.update(pth);
    }

    /**
     * 删除一条记录
     */
    public void delete(PictureTransHistory pth) {
        PictureTransHistoryDao historyDao = getHistoryDao();
        historyDao.delete(pth);
    }

    /**
     * 查询所有记录
     */
    public List<PictureTransHistory> query() {
        PictureTransHistoryDao historyDao = getHistoryDao();
        return historyDao.queryBuilder().orderDesc(PictureTransHistoryDao.Properties.ModifyTimeMs).build().list();
    }

    /**
     * 根据 ID 查找记录
     */
    public PictureTransHistory query(long id) {
        PictureTransHistoryDao historyDao = getHistoryDao();
        return historyDao.queryBuilder().where(PictureTransHistoryDao.Properties.Id.eq(id)).build().unique();
    }

    /**
     * 清空无用的翻译历史记录和图片文件
     */
    private void clean() {
        List<PictureTransHistory> pthList = query();
        // A null list counts as empty, so nothing is deleted.
        int size = pthList == null ? 0 : pthList.size();
        if (size > TRSConstant.MAX_SHOW_PICTURE_TRANS_HISTORY) {
            // With twelve records, indices 10 and 11 are removed, which are the two least recently
            // modified.
            for (int i = TRSConstant.MAX_SHOW_PICTURE_TRANS_HISTORY; i < size; i++) {
                PictureTransHistory pth = pthList.get(i);
                Logger.d("clean picture trans history : " + pth.getSrcImagePath());
                // Both image files are removed before the row, and a failed file delete does not
                // stop the row delete.
                deleteFile(pth.getSrcImagePath());
                deleteFile(pth.getDstImagePath());
                delete(pth);
            }
        }
    }

    private void deleteFile(String path) {
        // Null or empty paths are skipped, and the result of File.delete is not checked.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
