/*
 * Shows saved picture-translation history records in a two-column grid and lets the user select
 * records to delete them or export them as a CSV file plus copies of their images. The header edit
 * icon's visibility doubles as the mode flag. When it is visible the screen is in browse mode, and
 * tapping a tile opens its preview. When it is gone the screen is in selection mode, and each item
 * carries edit and checked flags that the adapter renders. mDatas is the one list shared with the
 * adapter, so each change to it or to an item's flags is followed by notifyDataSetChanged.
 * Database reads, deletes and file exports run off the main thread, and their results come back to
 * the UI through the main-thread scheduler or runOnUiThread.
 */
package com.fenrorex.translate.activity.picture;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenrorex.common.view.CenterDialog;
import com.fenrorex.common.view.DialogHelper;
import com.fenrorex.logger.Logger;
import com.fenrorex.translate.R;
import com.fenrorex.translate.activity.PhotoTitleActivity;
import com.fenrorex.translate.activity.preview.PicturePreviewActivity;
import com.fenrorex.translate.adapter.CaptureHistoryAdapter;
import com.fenrorex.translate.database.PictureTransHistoryDB;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.translate.model.MediaScannerModel;
import com.fenrorex.translate.utils.FileUtils;
import com.fenrorex.translate.view.GridDividerItemDecoration;
import com.fenrorex.universal.thread.ExecutorManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CaptureHistoryActivity extends PhotoTitleActivity implements View.OnClickListener{

    /**
     * Number of columns in the grid layout.
     */
    private static final int SPAN_COUNT = 2;
    /**
     * Divider size passed to GridDividerItemDecoration for the lines between tiles.
     */
    private final int mItemDecorationHeight = 1;
    /**
     * True only while every item is checked; it picks the whole-set or partial wording of the
     * export confirmation.
     */
    private boolean mIsAllChecked = false;
    private RecyclerView mRecyclerView;
    private CaptureHistoryAdapter mCaptureHistoryAdapter;
    private List<PictureTransHistory> mDatas;
    private CheckBox mHeader_checkBox;
    private PictureTransHistoryDB mTransHistoryDB;
    private LinearLayout mAll_check_view;
    private ImageView mCheck_delete;
    private ImageView mHeader_edit;
    private LinearLayout mAlbum_empty_view;
    private MediaScannerModel mMediaScannerModel;
    /**
     * Export destinations, assigned when the user confirms an export and read later by the worker
     * thread in exportCSVFile.
     */
    private File mCsvRootFile;
    private File mCsvImageRootFile;

    @Override
    public int initContextView(Bundle savedInstanceState) {
        return R.layout.activity_capture_history;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mMediaScannerModel = new MediaScannerModel(this);
        setTitle(getString(R.string.picture_trans_history_album));
        findViewById(R.id.picture_tans_header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //是否在批量删除
                if (mHeader_edit.getVisibility()==View.VISIBLE){
                    CaptureHistoryActivity.this.finish();
                    return;
                }

                mAll_check_view.setVisibility(View.GONE);
                mHeader_edit.setVisibility(View.VISIBLE);
                mHeader_checkBox.setChecked(false);
                mIsAllChecked = false;
                // Clearing both flags on every item returns the tiles to their plain look and
                // discards the selection.
                for (int i = 0; i < mDatas.size(); i++) {
                    PictureTransHistory transHistory = mDatas.get(i);
                    transHistory.setChecked(false);
                    transHistory.setEditeState(false);
                }
                mCaptureHistoryAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.iv_picture_tans_header_csv_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty history gets an info dialog with no export option.
                if (mDatas.size() == 0) {
                    showCSVDialog(getString(R.string.picture_csv_null_tips), false);
                    return;
                }
                //先判断选中的图片
                List<PictureTransHistory> transHistories = getSelectedDataList();
                // Export needs at least one checked item; the confirmation text depends on whether
                // the whole list is selected.
                if (transHistories.size() > 0) {
                    if (mIsAllChecked) {
                        //全选
                        showCSVDialog(getString(R.string.picture_csv_confirm_generate_all_tips), true);
                    } else {
                        //部分选
                        showCSVDialog(getString(R.string.picture_csv_confirm_generate_tips), true);
                    }
                } else {
                    //弹出提醒
                    showCSVDialog(getString(R.string.picture_csv_please_select_picture_tips), false);
                }
            }
        });

        mRecyclerView = findViewById(R.id.rc_preview_recyclerView);
        mAll_check_view = findViewById(R.id.ll_picture_tans_header_all_check_view);
        mHeader_checkBox = findViewById(R.id.cb_picture_tans_header_check);
        mCheck_delete = findViewById(R.id.iv_picture_tans_header_delete);
        mHeader_edit = findViewById(R.id.picture_tans_header_right_icon_two);
        mAlbum_empty_view = findViewById(R.id.ll_history_album_empty_view);
        mCheck_delete.setOnClickListener(this);
        mHeader_edit.setOnClickListener(this);
        mHeader_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only real taps pass this check, so setChecked calls made elsewhere (such as in
                // onItemDisCheck) do not check or clear every item.
                if (!buttonView.isPressed()) return;
                if (isChecked) {

                    if (mDatas.size()>0){
                        mIsAllChecked = true;
                        for (PictureTransHistory history : mDatas) {
                            history.setChecked(true);
                        }
                        mCaptureHistoryAdapter.notifyDataSetChanged();
                    }else{
                        mHeader_checkBox.setChecked(false);
                        showCSVDialog(getString(R.string.picture_csv_null_select_tips), false);

                    }

                } else {
                    mIsAllChecked = false;
                    for (PictureTransHistory history : mDatas) {
                        history.setChecked(false);
                    }
                    mCaptureHistoryAdapter.notifyDataSetChanged();
                }

            }
        });
        // The list is created before the adapter that wraps it; the listeners above only read it
        // later, when the user acts.
        mDatas = new ArrayList<>();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        mRecyclerView.addItemDecoration(new GridDividerItemDecoration(mItemDecorationHeight, getResources().getColor(R.color.bg_color)));
        mCaptureHistoryAdapter = new CaptureHistoryAdapter(this, mDatas);
        mCaptureHistoryAdapter.setOnItemClickL(new CaptureHistoryAdapter.OnItemClickL() {

            @Override
            public void onItemClick(int position) {

                // Tapping a tile opens its preview only in browse mode; in selection mode the
                // adapter reports taps through onItemCheck and onItemDisCheck instead.
                if(mHeader_edit.getVisibility()==View.VISIBLE){
                    PictureTransHistory transHistory = mDatas.get(position);
                    Intent intent=new Intent(mContext, PicturePreviewActivity.class);
                    intent.putExtra("PictureTransHistory",transHistory);
                    startActivity(intent);

                    // The history screen closes after handing the record to the preview.
                    CaptureHistoryActivity.this.finish();
                }


            }


            @Override
            public void onItemCheck(int position) {
                mDatas.get(position).setChecked(true);
                // Rescans the whole list after each check. For example, with three items and two
                // already checked, checking the third sets the header box and mIsAllChecked.
                boolean isAllCheck = true;
                for (PictureTransHistory transHistory : mDatas) {
                    if (!transHistory.isChecked()) {
                        isAllCheck = false;
                        break;
                    }
                }
                if (isAllCheck) {
                    mHeader_checkBox.setChecked(true);
                    mIsAllChecked = true;
                }
            }

            @Override
            public void onItemDisCheck(int position) {
                mDatas.get(position).setChecked(false);
                // Unchecking any single item means the whole list is no longer selected.
                mHeader_checkBox.setChecked(false);
                mIsAllChecked = false;
            }
        });
        mRecyclerView.setAdapter(mCaptureHistoryAdapter);
        mTransHistoryDB = new PictureTransHistoryDB(getApplicationContext());
        // Runs last, because the database helper and the adapter must exist before the result
        // arrives.
        queryData();
    }

    @SuppressLint("CheckResult")
    private void queryData() {
        Observable.<List<PictureTransHistory>>create(new ObservableOnSubscribe<List<PictureTransHistory>>() {
            @Override
            public void subscribe(ObservableEmitter<List<PictureTransHistory>> e) throws Exception {
                // Runs on an IO thread; the main-thread observer below is the only place that
                // touches views.
                List<PictureTransHistory> pictureTransHistories = mTransHistoryDB.query();
                e.onNext(pictureTransHistories);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<PictureTransHistory>>() {
                    @Override
                    public void accept(List<PictureTransHistory> pictureTransHistories) throws Exception {
                        // A null result changes nothing on screen.
                        if (null != pictureTransHistories) {
                            if (pictureTransHistories.size() > 0) {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mAlbum_empty_view.setVisibility(View.GONE);
                                // Appends to the list the adapter holds rather than swapping in a
                                // new list, so the adapter keeps seeing the same object.
                                mDatas.addAll(pictureTransHistories);
                                mCaptureHistoryAdapter.notifyDataSetChanged();
                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                mAlbum_empty_view.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_picture_tans_header_delete) {
            //删除照片
            List<PictureTransHistory> tempList = getSelectedDataList();
            // With nothing selected, tapping delete just leaves selection mode, with the same
            // resets as the back button.
            if (tempList.size() > 0) {
                showDeleteDialog();
            } else {                                        //退出批量删除
                mAll_check_view.setVisibility(View.GONE);
                mHeader_edit.setVisibility(View.VISIBLE);
                mHeader_checkBox.setChecked(false);
                for (int i = 0; i < mDatas.size(); i++) {
                    PictureTransHistory transHistory = mDatas.get(i);
                    transHistory.setChecked(false);
                    transHistory.setEditeState(false);
                }
                mCaptureHistoryAdapter.notifyDataSetChanged();
            }
        } else if (id == R.id.picture_tans_header_right_icon_two) {//进入批量删除
            mAll_check_view.setVisibility(View.VISIBLE);
            mHeader_edit.setVisibility(View.GONE);
            for (PictureTransHistory history : mDatas) {
                history.setEditeState(true);
            }
            mCaptureHistoryAdapter.notifyDataSetChanged();
        }

    }

    private void handleDeletePicture() {
        List<PictureTransHistory> tempList = getSelectedDataList();
        // Selection mode is left only when something was actually deleted.
        if (tempList.size() > 0) {
            for (int i = 0; i < mDatas.size(); i++) {
                PictureTransHistory transHistory = mDatas.get(i);
                transHistory.setEditeState(false);
            }
            // removeAll drops every entry equal to one in the selected list, before any database
            // work.
            mDatas.removeAll(tempList);
            mCaptureHistoryAdapter.notifyDataSetChanged();

            //退出批量删除
            mAll_check_view.setVisibility(View.GONE);
            mHeader_edit.setVisibility(View.VISIBLE);
            mHeader_checkBox.setChecked(false);
            mIsAllChecked = false;
        }

        // Shows the empty-state view once the last record is gone.
        if (mDatas.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
            mAlbum_empty_view.setVisibility(View.VISIBLE);
        }

        // Called even when the selection is empty, which deletes nothing.
        deleteHistoryByDB(tempList);
    }

    private void deleteHistoryByDB(final List<PictureTransHistory> histories) {
        // A plain thread does the deletes so the UI is not blocked; the on-screen list has already
        // been updated.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (PictureTransHistory history : histories) {
                    mTransHistoryDB.delete(history);
                }
            }
        }).start();
    }

    /**
     * Collects checked items in display order, which is also the order the export numbers them.
     */
    private List<PictureTransHistory> getSelectedDataList() {
        List<PictureTransHistory> tempList = new ArrayList<>();
        for (int i = 0; i < mDatas.size(); i++) {
            PictureTransHistory transHistory = mDatas.get(i);
            if (transHistory.isChecked()) {
                tempList.add(transHistory);
            }
        }
        return tempList;
    }

    private void exportCSVFile(final List<PictureTransHistory> entitys) {
        ExecutorManager.Companion.build().getCommonThread().execute(new Runnable() {
            @Override
            public void run() {
                // Copies each source image into the image folder with a 1-based index, so the
                // first record's image gets 1.
                for (int i = 0, entitysSize = entitys.size(); i < entitysSize; i++) {
                    PictureTransHistory entity = entitys.get(i);
                    boolean imageResult = FileUtils.writeCSVImage(mCsvImageRootFile, entity.getSrcImagePath(), i + 1);
                    Logger.d("write image: " + imageResult);
                }
                // The CSV is written after all images, and the completion dialog appears only if
                // the CSV write succeeds; image results are only logged.
                boolean csvResult = FileUtils.writeCSV(mCsvRootFile, entitys);
                Logger.d("write csv: " + csvResult);
                if (csvResult) {
                    refreshLocalAndShowDialog();
                }
            }
        });

    }

    private void refreshLocalAndShowDialog() {

        // Builds a fixed folder under external storage to pass to the media scanner.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Bookmark/CSV";
        File file = new File(filePath);
        // Once the screen is destroyed the written files are neither scanned nor announced.
        MediaScannerModel scanner = mMediaScannerModel;
        if (scanner != null) scanner.scanFile(file);
        Logger.d("write csv scan file: ");
        //弹出提醒
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The screen may have closed while the export ran, and a dialog must not be shown
                // for a destroyed activity.
                if (!isDestroyed()) showCSVDialog(getString(R.string.picture_csv_file_generate_tips), false);

            }
        });

    }

    /**
     * When isNeedCancel is true, a confirm/cancel dialog is shown whose OK starts the export;
     * otherwise a single-button notice is shown.
     */
    private void showCSVDialog(String content, boolean isNeedCancel) {
        DialogHelper helper = new DialogHelper(this);
        if (isNeedCancel) {
            helper.createConvExitDialog(new CenterDialog.onCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(CenterDialog centerDialog, View view) {
                    if (view.getId() == R.id.tv_delete_ok) {
                        Logger.d("generate CSV File: ");
                        // The destination folders are resolved on confirm, before the worker
                        // starts, so the worker reads values that are already set.
                        mCsvRootFile = FileUtils.getCSVRootPath();
                        mCsvImageRootFile = FileUtils.getCSVImageRootPath(mCsvRootFile);
                        // The selection is read again at confirm time, so it matches what is
                        // checked when OK is pressed.
                        List<PictureTransHistory> transHistories =getSelectedDataList();
                        exportCSVFile(transHistories);
                        centerDialog.dismiss();
                    } else if (view.getId() == R.id.tv_cancel) {
                        centerDialog.dismiss();
                    }
                }
            }, content).show();

        } else {
            helper.createCapDialog(new CenterDialog.onCenterItemClickListener() {
                @Override
                public void OnCenterItemClick(CenterDialog centerDialog, View view) {
                    centerDialog.dismiss();
                }
            }, content, getString(R.string.picture_csv_file_generate_sure)).show();

        }
    }

    private void showDeleteDialog() {
        DialogHelper helper = new DialogHelper(this);
        helper.createConvExitDialog(new CenterDialog.onCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(CenterDialog centerDialog, View view) {
                // Every button dismisses the dialog, but only OK removes the selected records.
                if (view.getId() == R.id.tv_delete_ok) {
                    handleDeletePicture();
                }
                centerDialog.dismiss();
            }
        }, getString(R.string.picture_delete_history_pictrue)).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing and nulling the scanner makes a still-running export skip the scan step.
        if (mMediaScannerModel != null) {
            mMediaScannerModel.release();
            mMediaScannerModel = null;
        }
    }

}
