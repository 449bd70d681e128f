/*
 * Runs a two-level book browser: a main Gallery of units loaded page by page from the server, or
 * from cached list files when offline, and a sub Gallery of the tapped unit's books. Server
 * replies reach onResult by result code, where lists are cached and merged with locally known
 * read, audio, quiz and download state, and versions, activation and purchase are handled. Opening
 * a book either loads its local copy through startBookDownload or asks a download service for its
 * zip via showDownloadDialog and startDownload. onResume re-derives unit state and registers a
 * receiver that onPause unregisters.
 */
package com.obdetia.americanread.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdetia.americanread.R;
import com.obdetia.americanread.activity.base.BaseActivity;
import com.obdetia.americanread.adapter.BookItemListener;
import com.obdetia.americanread.adapter.GalleryListener;
import com.obdetia.americanread.app.App;
import com.obdetia.americanread.config.AppConfig;
import com.obdetia.americanread.response.BookIntroResponseBean;
import com.obdetia.americanread.response.DownLoadInfoItem;
import com.obdetia.americanread.response.KetangGalleryItem;
import com.obdetia.americanread.response.KetangGalleryResponseBean;
import com.obdetia.americanread.response.KetangGallerySubItem;
import com.obdetia.americanread.response.LevelListBean;
import com.obdetia.americanread.response.LevelListItem;
import com.obdetia.americanread.response.ZhifuInfoBean;
import com.obdetia.americanread.ui.ActionCallback;
import com.obdetia.americanread.ui.ResizeLayout;
import com.obdetia.americanread.util.BitmapLoadListener;
import com.obdetia.americanread.util.mediaplayer.NatureService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadGalleryActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, BookItemListener, GalleryListener, ActionCallback, BitmapLoadListener {
    com.obdetia.americanread.ui.DownloadConfirmDialog popupDialog;
    private LinearLayout contentLin;
    private LinearLayout purchaseLin;
    private Button payOnline;
    private Button payAcCode;
    String intentAction;
    private LinearLayout moneyLin;
    private ImageView oldMoney;
    private TextView moneyTv;
    private HorizontalScrollView radiosScroll;
    LinearLayout mainGaLin;
    RelativeLayout subGaRe;
    com.obdetia.americanread.adapter.SubGalleryAdapter subAdapter;
    /**
     * Book to open from local files; set just before startBookDownload on the offline path of
     * handleSubItemClick and in the version-check branches of onResult.
     */
    private KetangGallerySubItem pendingItem;
    com.obdetia.americanread.util.mediaplayer.PlayerBinder playerBinder;
    private ReadGalleryFinishReceiver finishReceiver;
    private long lastBitmapTime;
    Gallery mainGallery;
    Gallery subGallery;
    com.obdetia.americanread.adapter.MainGalleryAdapter mainAdapter;
    com.obdetia.americanread.util.BitmapLoader bitmapLoader;
    private RelativeLayout titleBar;
    private Button leftButton;
    Button rightButton;
    LinearLayout radioLin;
    LinearLayout topicView;
    TextView titleTv;
    EditText codeEdit;
    ImageButton refreshButton;
    /**
     * Paging state for the unit list. totalPages is 0 until the first reply after resetPaging
     * computes it, and page is the next page to request. loading blocks a second request while one
     * is pending, and lastPage stops loadNextPage until resetPaging.
     */
    int totalPages;
    int page = 1;
    boolean loading;
    boolean lastPage;
    /**
     * Grade number as text, read from preferences in onCreate. It selects the radio icons, the
     * title label, the cache file names and the level to purchase, and onCreate needs it to be "1"
     * to "6".
     */
    String grade = "";
    String searchText = "";
    String selectedTopicId;
    String selectedTopicName;
    ResizeLayout resizeLayout;
    com.obdetia.americanread.ui.ActivateDialog activateDialog;
    com.obdetia.americanread.ui.DownloadProgressDialog downloadDialog;
    com.obdetia.americanread.ui.ActivateSuccessDialog successDialog;
    com.obdetia.americanread.core.HeaderBar headerBar;
    com.obdetia.americanread.util.FileDownloader fileDownloader;
    private boolean firstLoad = true;
    /**
     * Index in subAdapter of the book being acted on. The book info, version check and download
     * steps all read it later, so it must still point at the book whose request is outstanding.
     */
    int selectedPosition = 0;
    private int selectedMainPosition = 0;
    /**
     * Position the receiver compares against on completion; -1 means none, and startDownload
     * resets it to -1 when it equals the position being started.
     */
    protected int downloadingPosition = -1;
    private String currentBookId = "";
    private boolean returnFromLogin = false;
    /**
     * True until the level list reply first shows the purchase panel; after that the same reply
     * requests payment info instead.
     */
    private boolean firstPurchaseOffer = true;
    private int retryCount = 0;
    /**
     * Version entries queued by the version-check branch of onResult; addDownloadRecord copies the
     * version from the first entry with a matching book id into the record it inserts.
     */
    private ArrayList<DownLoadInfoItem> downloadInfos = new ArrayList<DownLoadInfoItem>();
    List<RadioButton> radioButtons = new ArrayList<RadioButton>();
    String galleryType = "";
    private boolean autoRefresh = true;
    /**
     * True while the unit gallery is shown. onItemClick clears it and the back key sets it again.
     * It also decides which adapter's cache receives loaded bitmaps.
     */
    boolean mainMode = true;
    String userKey = "";
    private String userId = "";
    /**
     * Both arrays are indexed by grade minus one, e.g. grade "3" selects the third icon of each.
     */
    private int[] upIcons = {R.drawable.g1_up, R.drawable.g2_up, R.drawable.g3_up, R.drawable.g4_up, R.drawable.g5_up, R.drawable.g6_up};
    private int[] downIcons = {R.drawable.g1_down, R.drawable.g2_down, R.drawable.g3_down, R.drawable.g4_down, R.drawable.g5_down, R.drawable.g6_down};
    /**
     * onSubItemClick sets isUpRadio and onSubItemRead sets isDownRadio, each clearing the other
     * before handleSubItemClick runs.
     */
    boolean isDownRadio = false;
    boolean isUpRadio = false;
    private ServiceConnection serviceConnection = new ReadGalleryServiceConnection(this);
    protected boolean isDownloadingAll = false;
    int loadState = 0;
    Handler mainHandler = new ReadGalleryMainHandler(this);
    Handler downloadHandler = new ReadGalleryDownloadHandler(this);
    Handler dialogHandler = new ReadGalleryDialogHandler(this);
    /**
     * Reset to 0 each time a batch run starts from rightButton.
     */
    int downloadAllIndex = 0;

    // Downloads right away on wifi, otherwise asks the user first.
    private void showDownloadDialog() {
        if (com.obdetia.americanread.net.RequestManager.isWifiConnected(this)) {
            startDownload(subAdapter.getSubItem(selectedPosition), selectedPosition, "ebook");
        } else {
            // The dialog is built once and reused; if it is already showing it is dismissed first
            // so show starts it afresh.
            if (popupDialog == null) {
                popupDialog = new com.obdetia.americanread.ui.DownloadConfirmDialog(this, dialogHandler);
            } else if (popupDialog.isShowing()) {
                popupDialog.dismiss();
            }
            popupDialog.show();
            // Sized against a 1920 by 1080 layout: with halfScreenWidth 640 and a screen height of
            // 720, the window is 1280*1162/1920 = 774 wide and 720*585/1080 = 390 high.
            popupDialog.getWindow().setLayout(((halfScreenWidth * 2) * 1162) / 1920, (com.obdetia.americanread.util.ViewSizeUtil.getScreenHeight() * 585) / 1080);
        }
    }

    // Downloads every page file of the book into the "ebook" folder.
    static void downloadBookPages(ReadGalleryActivity activity, com.obdetia.americanread.core.Book book, int bookId) {
        // Page file names are gathered in the book's page order; the same list and an empty list
        // go to the callback with the book.
        List<String> fileNames = new ArrayList<>();
        for (com.obdetia.americanread.core.BookPage bookPage : book.getPages()) {
            fileNames.add(bookPage.getFileName());
        }
        ArrayList downloadedFiles = new ArrayList<>();
        // The numeric book id becomes the string key for this download.
        activity.fileDownloader.download(new StringBuilder(String.valueOf(bookId)).toString(), "ebook", fileNames,
                new ReadGalleryBookDownloadCallback(activity, book, downloadedFiles, fileNames), "http://www.books.example/ebook/", true, false);
    }

    /**
     * Adds one page of units to the main gallery. It checks the reply and advances paging, then
     * marks each book read, downloaded, listened and quizzed from the ids known locally. It
     * derives each unit's readed flag and requests every cover image. An invalid reply only shows
     * a toast and leaves paging untouched.
     */
    private void handleGalleryResponse(KetangGalleryResponseBean bean) {
        if (!isValidResponse(bean)) {
            showToast("加载失败，请重试");
            return;
        }
        // Page count uses 80 units per page, e.g. an amount of 170 gives ceil(2.125) = 3; an
        // amount of 0 gives 0 and marks the last page below.
        if (totalPages == 0) {
            totalPages = (int) Math.ceil(bean.getAmount() / 80.0f);
            String pageSizeText = "totalPageSize:" + totalPages;
        }
        // When the page just handled is the last, lastPage stops further loads. Otherwise page
        // moves on, e.g. page 1 of 3 becomes 2, so the next request asks for page 2.
        if (totalPages == 0 || page == totalPages) {
            lastPage = true;
        } else {
            page++;
        }
        List<KetangGalleryItem> list = bean.getList();
        // An empty page clears the whole adapter, dropping units from earlier pages as well.
        if (list == null || list.size() == 0) {
            showToast("没有任何数据");
            lastPage = true;
            mainAdapter.clear();
            mainAdapter.notifyDataSetChanged();
            return;
        }
        // A unit counts as read once all its books are read, listened to and their quizzes done.
        for (int index = 0; index < bean.getList().size(); index++) {
            KetangGalleryItem item = (KetangGalleryItem) bean.getList().get(index);
            if (item.getItemList() != null && item.getItemList().size() > 0) {
                int audioCount = 0;
                int readCount = 0;
                int noQuizXmlCount = 0;
                int quizCount = 0;
                for (KetangGallerySubItem subItem : item.getItemList()) {
                    // Book ids are compared as strings; a match only ever sets a flag to 1, so a
                    // flag already set by the server stays set.
                    if (readBookIds.size() > 0) {
                        for (int j = 0; j < readBookIds.size(); j++) {
                            if (readBookIds.get(j).equals(new StringBuilder(String.valueOf(subItem.getBookid())).toString())) {
                                subItem.setRead(1);
                            }
                        }
                    }
                    if (subItem.getRead() == 1) {
                        readCount++;
                    }
                    for (int j = 0; j < downloadRecords.size(); j++) {
                        if (downloadRecords.get(j).getBookid().equals(new StringBuilder(String.valueOf(subItem.getBookid())).toString())) {
                            subItem.setDownloaded(1);
                        }
                    }
                    if (audioBookIds.size() > 0) {
                        for (int j = 0; j < audioBookIds.size(); j++) {
                            if (audioBookIds.get(j).equals(new StringBuilder(String.valueOf(subItem.getBookid())).toString())) {
                                subItem.setAudio(1);
                            }
                        }
                    }
                    if (subItem.getAudio() == 1) {
                        audioCount++;
                    }
                    if (quizBookIds.size() > 0) {
                        for (int j = 0; j < quizBookIds.size(); j++) {
                            if (quizBookIds.get(j).equals(new StringBuilder(String.valueOf(subItem.getBookid())).toString())) {
                                subItem.setQuiz(1);
                            }
                        }
                    }
                    if (subItem.getQuiz() == 1) {
                        quizCount++;
                    }
                    // noQuizXmlCount counts books whose quiz xml file name is not blank.
                    if (!com.obdetia.americanread.util.AppUtil.isBlank(subItem.getQuizxmlfile())) {
                        noQuizXmlCount++;
                    }
                }
                // Example with three books, all read and listened to, two of which have quiz
                // files: a quizCount of 1 gives 1 - 2 < 0 and readed 0, while 2 gives readed 1.
                if (readCount != item.getItemList().size() || audioCount != item.getItemList().size() || quizCount - noQuizXmlCount < 0) {
                    list.get(index).setReaded(0);
                } else {
                    list.get(index).setReaded(1);
                }
            }
        }
        // Units are appended, so pages accumulate until the adapter is cleared.
        mainAdapter.addItems(list);
        mainAdapter.notifyDataSetChanged();
        // Cover names for every unit and each of its books are loaded relative to the cover base
        // URL; each bitmap comes back through onBitmapLoaded.
        List<String> logoUrls = new ArrayList<>();
        for (KetangGalleryItem item : list) {
            logoUrls.add(item.getLogo());
            if (item.getItemList() != null && item.getItemList().size() > 0) {
                for (KetangGallerySubItem subItem : item.getItemList()) {
                    logoUrls.add(subItem.getLogo());
                }
            }
        }
        bitmapLoader.loadBitmaps(logoUrls, this, "http://app.books.example/attach_rsc/cover_img/");
    }

    private void handleSubItemClick(KetangGallerySubItem pendingSubItem, int position) {
        // Stored first, since the replies handled in onResult read the book at selectedPosition.
        selectedPosition = position;
        hideKeyboard();
        // Only the first book can be opened without a signed-in user; any other position goes to
        // LoginActivity and stops here.
        if (position != 0 && App.getInstance().getSession().getUser() == null) {
            com.obdetia.americanread.util.ActivityUtil.navigateTo(this, LoginActivity.class);
            return;
        }
        currentBookId = new StringBuilder(String.valueOf(pendingSubItem.getBookid())).toString();
        // A book not yet downloaded needs the network for a version check, whose reply continues
        // in onResult; offline it only shows the no-network message.
        if (pendingSubItem.getDownloaded() != 1) {
            if (com.obdetia.americanread.net.RequestManager.isNetworkAvailable(this)) {
                showLoading("正在加载，请稍后...");
                com.obdetia.americanread.net.RequestManager.getInstance().checkBookVersion(getProductType(), new StringBuilder(String.valueOf(pendingSubItem.getBookid())).toString(), "1", getRequestHandler());
                return;
            } else {
                com.obdetia.americanread.util.ToastUtil.show(this, R.string.nonet);
                return;
            }
        }
        // A downloaded book is version-checked when online; offline its local copy is opened
        // straight away.
        if (com.obdetia.americanread.net.RequestManager.isNetworkAvailable(this)) {
            showLoading("正在加载，请稍后...");
            com.obdetia.americanread.net.RequestManager.getInstance().checkBookVersion(getProductType(), new StringBuilder(String.valueOf(pendingSubItem.getBookid())).toString(), "1", getRequestHandler());
        } else {
            this.pendingItem = pendingSubItem;
            startBookDownload(pendingSubItem);
        }
    }

    /**
     * Loads the book's xml for reading. mainHandler gets message 5007 before the loading indicator
     * shows, and ReadGalleryBookLoadCallback receives the result for this item.
     */
    private void startBookDownload(KetangGallerySubItem item) {
        mainHandler.sendEmptyMessage(5007);
        showLoading("正在加载，请稍候...");
        com.obdetia.americanread.util.BookXmlDownloader.download(new StringBuilder(String.valueOf(item.getBookid())).toString(), item.getXmlfile(), new ReadGalleryBookLoadCallback(this, item), true);
    }

    final void loadNextPage() {
        // Requests only when idle and not past the last page, with page either within totalPages
        // or the count still unknown.
        if (!loading && !lastPage && (page <= totalPages || totalPages == 0)) {
            loading = true;
            showLoading("正在加载列表，请稍候...");
            if (com.obdetia.americanread.net.RequestManager.isNetworkAvailable(this)) {
                // Online, the method returns with loading still true; the list case of onResult
                // clears it when the reply arrives.
                com.obdetia.americanread.net.RequestManager.getInstance().requestGalleryList(getProductType(), page, galleryType, userId, getRequestHandler());
                return;
            }
            com.obdetia.americanread.util.ToastUtil.show(this, R.string.nonet);
            // Offline: fall back to the list cached on disk.
            String fileName = new StringBuilder(String.valueOf(com.obdetia.americanread.util.download.config.DownloadConfig.rootPath)).append("ketanglist_").append(grade).append("_").append(galleryType).append("_").append(page).append(".txt").toString();
            try {
                InputStream stream = new FileInputStream(new File(fileName));
                handleGalleryResponse(com.obdetia.americanread.util.JsonUtil.fromJson(com.obdetia.americanread.util.AppUtil.readStream(stream), KetangGalleryResponseBean.class));
                stream.close();
            } catch (FileNotFoundException e) {
                // A missing cache file leaves the list unchanged; loading is still reset below.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Offline no reply is pending, so loading and the indicator are cleared here.
            loading = false;
            dismissLoading();
        }
    }

    /**
     * Forgets the download of the book at selectedPosition. It drops the stored record and clears
     * the downloaded flag on the first list entry with the same id. It then removes the folder
     * rootPath + bookid + "/".
     */
    private void deleteBookFiles() {
        downloadInfoDao.delete(new StringBuilder(String.valueOf(subAdapter.getSubItem(selectedPosition).getBookid())).toString());
        clearCacheState();
        for (int index = 0; index < subAdapter.getList().size(); index++) {
            if (new StringBuilder(String.valueOf(subAdapter.getSubItem(selectedPosition).getBookid())).toString().equals(new StringBuilder(String.valueOf(((KetangGallerySubItem) subAdapter.getList().get(index)).getBookid())).toString())) {
                ((KetangGallerySubItem) subAdapter.getList().get(index)).setDownloaded(0);
                break;
            }
        }
        subAdapter.notifyDataSetChanged();
        com.obdetia.americanread.util.FileUtil.deleteDirectory(new StringBuilder(String.valueOf(com.obdetia.americanread.util.download.config.DownloadConfig.rootPath)).append(subAdapter.getSubItem(selectedPosition).getBookid()).append("/").toString());
    }

    final String getGradeLabel() {
        String label;
        if (grade.equals("1")) {
            label = "一年级";
        } else if (grade.equals("2")) {
            label = "二年级";
        } else if (grade.equals("3")) {
            label = "三年级";
        } else if (grade.equals("4")) {
            label = "四年级";
        } else if (grade.equals("5")) {
            label = "五年级";
        } else if (grade.equals("6")) {
            label = "六年级";
        } else {
            label = "";
        }
        // A non-empty label gets a leading space so it can follow userKey in the title, e.g. grade
        // "2" gives " 二年级"; any other grade gives "".
        return !TextUtils.isEmpty(label) ? " " + label : "";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.read_gallery;
    }

    /**
     * Dispatches one server reply by result code; the loading indicator is closed first for every
     * code.
     */
    @Override
    public final void onResult(int resultCode, String result) {
        dismissLoading();
        KetangGalleryResponseBean bean;
        String savePathLog;
        String infoPath;
        String logText;
        BookIntroResponseBean bean2;
        String activateLog;
        switch (resultCode) {
            // For list replies, the cache path is built from page before handleGalleryResponse
            // advances it, so the file is named after the page that was requested.
            case 2:
            case 3:
            case 4:
            case 6:
            case 9:
            case 12:
            case 37:
            case 43:
                File file = new File(new StringBuilder(String.valueOf(com.obdetia.americanread.util.download.config.DownloadConfig.rootPath)).append("ebook/").toString());
                // The "ebook" folder under rootPath is made if missing; mkdir creates only that
                // last level.
                if (!file.exists() || !file.isDirectory()) {
                    file.mkdir();
                }
                String listPath = new StringBuilder(String.valueOf(com.obdetia.americanread.util.download.config.DownloadConfig.rootPath)).append("ketanglist_").append(grade).append("_").append(galleryType).append("_").append(page).append(".txt").toString();
                loading = false;
                bean = com.obdetia.americanread.util.JsonUtil.fromJson(result, KetangGalleryResponseBean.class);
                // Only a valid reply that is neither empty nor the text "null" is written to the
                // cache. handleGalleryResponse still runs for an invalid one and shows the failure
                // toast.
                if (isValidResponse(bean)) {
                    if (!(TextUtils.isEmpty(result) || "null".equals(result))) {
                        try {
                            savePathLog = "保存路径：" + listPath;
                            com.obdetia.americanread.util.FileUtil.writeFile(listPath, result);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                handleGalleryResponse(bean);
                return;
            // Book info replies are saved to rootPath + "bookinfo_" + bookid + ".txt" before
            // parsing, valid or not. A valid one supplies the grade that startDownload requires
            // and the xml and quiz file names kept in preferences, then the download prompt
            // follows.
            case 5:
            case 11:
                infoPath = new StringBuilder(String.valueOf(com.obdetia.americanread.util.download.config.DownloadConfig.rootPath)).append("bookinfo_").append(subAdapter.getSubItem(selectedPosition).getBookid()).append(".txt").toString();
                logText = "保存路径：" + infoPath;
                try {
                    com.obdetia.americanread.util.FileUtil.writeFile(infoPath, result);
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                bean2 = com.obdetia.americanread.util.JsonUtil.fromJson(result, BookIntroResponseBean.class);
                if (isValidResponse(bean2)) {
                    subAdapter.getSubItem(selectedPosition).setGrade(bean2.getEbook().getGrade());
                    com.obdetia.americanread.util.PrefsUtil.getInstance();
                    com.obdetia.americanread.util.PrefsUtil.setXmlFile(subAdapter.getSubItem(selectedPosition).getBookid(), bean2.getEbook().getXmlfile());
                    com.obdetia.americanread.util.PrefsUtil.getInstance();
                    com.obdetia.americanread.util.PrefsUtil.setQuizXmlFile(subAdapter.getSubItem(selectedPosition).getBookid(), bean2.getEbook().getQuizxmlfile());
                    showDownloadDialog();
                    return;
                } else {
                    showToast("书籍信息获取失败，请重试");
                    return;
                }
            // Activation reply. resultCode "0" closes the activation dialog, shows the success
            // dialog and unlocks through onPurchaseSuccess. Codes "1" to "4" each show their own
            // toast, and other codes show nothing. An empty reply shows the failure toast, and
            // JSON without resultCode throws JSONException, which is caught and only printed.
            case 22:
                dismissLoading();
                activateLog = "激活结果：" + result;
                if (!TextUtils.isEmpty(result)) {
                    String resultCodeText;
                    try {
                        resultCodeText = new JSONObject(result).getString("resultCode");
                        if (TextUtils.isEmpty(resultCodeText)) {
                            com.obdetia.americanread.util.ToastUtil.show(this, "验证失败");
                            return;
                        }
                        if (resultCodeText.equals("0")) {
                            if (activateDialog != null) {
                                activateDialog.dismiss();
                            }
                            if (successDialog == null) {
                                successDialog = new com.obdetia.americanread.ui.ActivateSuccessDialog(this, grade);
                            }
                            successDialog.show();
                            // With thirdScreenHeight 240 the height is 720*2/3 = 480; the width is
                            // halfScreenWidth.
                            successDialog.getWindow().setLayout(halfScreenWidth, (thirdScreenHeight * 3) * 2 / 3);
                            onPurchaseSuccess();
                            return;
                        } else if (resultCodeText.equals("1")) {
                            com.obdetia.americanread.util.ToastUtil.show(this, "激活码不存在");
                            return;
                        } else if (resultCodeText.equals("2")) {
                            com.obdetia.americanread.util.ToastUtil.show(this, "激活码已使用");
                            return;
                        } else if (resultCodeText.equals("3")) {
                            com.obdetia.americanread.util.ToastUtil.show(this, "用户不存在");
                            return;
                        } else if (resultCodeText.equals("4")) {
                            com.obdetia.americanread.util.ToastUtil.show(this, "激活码使用级别不正确");
                            return;
                        } else {
                            return;
                        }
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                        return;
                    }
                }
                com.obdetia.americanread.util.ToastUtil.show(this, "验证失败");
                return;
            // Payment reply. The order string gets the URL-encoded sign and the sign type appended
            // in quotes, e.g. prestr "a=1", sign "x y" and type "T" give
            // a=1&sign="x+y"&sign_type="T", which ReadGalleryPayThread then uses.
            case 27:
                dismissLoading();
                if (TextUtils.isEmpty(result)) {
                    com.obdetia.americanread.util.ToastUtil.show(this, "服务器数据异常，请稍后重试");
                    return;
                }
                ZhifuInfoBean bean3 = com.obdetia.americanread.util.JsonUtil.fromJson(result, ZhifuInfoBean.class);
                String prestr = bean3.getPrestr();
                if (TextUtils.isEmpty(prestr)) {
                    com.obdetia.americanread.util.ToastUtil.show(this, "服务器数据异常，请稍后重试");
                    return;
                }
                String signType = "sign_type=\"" + bean3.getSPara().getSign_type() + "\"";
                String sign = bean3.getSPara().getSign();
                String signLog = "sign: " + sign;
                String encodedSign = URLEncoder.encode(sign);
                String payInfo = new StringBuilder(String.valueOf(prestr)).append("&sign=\"").append(encodedSign).append("\"&sign_type=\"").append(bean3.getSPara().getSign_type()).append("\"").toString();
                String infoLog = "info: " + payInfo;
                new ReadGalleryPayThread(this, payInfo).start();
                return;
            // Level list reply. The first item whose role name contains "Level_" plus grade is
            // used, e.g. grade "3" matches "Level_3". The first time, the purchase panel shows its
            // price; later replies request payment info for its id.
            case 28:
                dismissLoading();
                LevelListBean levelListBean = com.obdetia.americanread.util.JsonUtil.fromJson(result, LevelListBean.class);
                if (levelListBean != null && levelListBean.getList().size() > 0) {
                    for (int i = 0; i < levelListBean.getList().size(); i++) {
                        LevelListItem item = (LevelListItem) levelListBean.getList().get(i);
                        if (item.getRolename().contains("Level_" + grade)) {
                            if (firstPurchaseOffer) {
                                contentLin.setVisibility(View.GONE);
                                purchaseLin.setVisibility(View.VISIBLE);
                                firstPurchaseOffer = false;
                                moneyTv.setText("特价：￥" + item.getPrice());
                                return;
                            }
                            String id = item.getId();
                            com.obdetia.americanread.net.RequestManager.getInstance().requestPayInfo(getProductType(), id, grade, getRequestHandler());
                            return;
                        }
                    }
                    return;
                }
                return;
            // Version check reply. "0" opens a downloaded book locally, or otherwise clears its
            // files and prompts for download. "-200" opens a downloaded book or shows a retry
            // toast.
            case 30:
                try {
                    JSONObject object = new JSONObject(result);
                    String resultCodeText = object.getString("resultCode");
                    if (resultCodeText.equals("0")) {
                        if (subAdapter.getSubItem(selectedPosition).getDownloaded() == 1) {
                            pendingItem = subAdapter.getSubItem(selectedPosition);
                            startBookDownload(subAdapter.getSubItem(selectedPosition));
                            return;
                        }
                        deleteBookFiles();
                        showDownloadDialog();
                        return;
                    } else if (resultCodeText.equals("-200")) {
                        if (subAdapter.getSubItem(selectedPosition).getDownloaded() == 1) {
                            pendingItem = subAdapter.getSubItem(selectedPosition);
                            startBookDownload(subAdapter.getSubItem(selectedPosition));
                            return;
                        }
                        com.obdetia.americanread.util.ToastUtil.show(this, "请求失败，请稍后重试");
                        return;
                    } else {
                        // Re-download when the server has a newer version than the stored one.
                        DownLoadInfoItem item = downloadInfoDao.find(new StringBuilder(String.valueOf(subAdapter.getSubItem(selectedPosition).getBookid())).toString());
                        String version = object.getString("version");
                        if (item != null) {
                            String oldVersion = item.getVersion();
                            // An empty stored version, or one equal to the server's, counts as
                            // current and is handled as for "0".
                            if (TextUtils.isEmpty(oldVersion) || oldVersion.equals(version)) {
                                if (subAdapter.getSubItem(selectedPosition).getDownloaded() == 1) {
                                    pendingItem = subAdapter.getSubItem(selectedPosition);
                                    startBookDownload(subAdapter.getSubItem(selectedPosition));
                                    return;
                                }
                                deleteBookFiles();
                                showDownloadDialog();
                                return;
                            }
                            // A different server version clears the local files and queues the
                            // record with that version for addDownloadRecord.
                            deleteBookFiles();
                            item.setVersion(version);
                            downloadInfos.add(item);
                            showDownloadDialog();
                            return;
                        }
                        // With no stored record, a new one carrying the server version is queued
                        // the same way.
                        deleteBookFiles();
                        DownLoadInfoItem newItem = new DownLoadInfoItem();
                        newItem.setBookid(new StringBuilder(String.valueOf(subAdapter.getSubItem(selectedPosition).getBookid())).toString());
                        newItem.setVersion(version);
                        downloadInfos.add(newItem);
                        showDownloadDialog();
                        return;
                    }
                } catch (JSONException e32) {
                    e32.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onItemBitmapMissing(KetangGalleryItem item) {
        // Requests the logo only when bitmapLoader has no copy yet; the bitmap arrives through
        // onBitmapLoaded.
        if (!bitmapLoader.hasBitmap(item.getLogo())) {
            String missingLog = "onBitmapMissing " + item.getLogo();
            bitmapLoader.loadBitmap(item.getLogo(), this);
        }
    }

    /**
     * Records a book as downloaded once. If its id is already in downloadRecords nothing happens.
     * Otherwise a new record takes the version from the first matching downloadInfos entry, if
     * any, is written through downloadInfoDao and is appended to downloadRecords. With an empty
     * downloadRecords the duplicate check is skipped.
     */
    public final void addDownloadRecord(KetangGallerySubItem item) {
        int index = 0;
        DownLoadInfoItem newItem;
        if (downloadRecords.size() > 0) {
            int found = 0;
            // The loop keeps scanning after a match; found only tells whether any record has this
            // id.
            for (int j = 0; j < downloadRecords.size(); j++) {
                if (downloadRecords.get(j).getBookid().equals(new StringBuilder(String.valueOf(item.getBookid())).toString())) {
                    found = 1;
                }
            }
            if (found == 0) {
                newItem = new DownLoadInfoItem();
                newItem.setBookid(new StringBuilder(String.valueOf(item.getBookid())).toString());
                if (downloadInfos.size() > 0) {
                    for (; index < downloadInfos.size(); index++) {
                        DownLoadInfoItem savedItem = downloadInfos.get(index);
                        if (newItem.getBookid().equals(savedItem.getBookid())) {
                            newItem.setVersion(savedItem.getVersion());
                            break;
                        }
                    }
                }
                downloadInfoDao.insert(newItem);
                downloadRecords.add(newItem);
                return;
            }
            return;
        }
        newItem = new DownLoadInfoItem();
        newItem.setBookid(new StringBuilder(String.valueOf(item.getBookid())).toString());
        if (downloadInfos.size() > 0) {
            for (; index < downloadInfos.size(); index++) {
                DownLoadInfoItem savedItem = downloadInfos.get(index);
                if (newItem.getBookid().equals(savedItem.getBookid())) {
                    newItem.setVersion(savedItem.getVersion());
                    break;
                }
            }
        }
        downloadInfoDao.insert(newItem);
        downloadRecords.add(newItem);
    }

    @Override
    public final void onSubItemClick(KetangGallerySubItem item, int position) {
        isDownRadio = false;
        isUpRadio = true;
        handleSubItemClick(item, position);
    }

    public final void startDownload(KetangGallerySubItem item, int position, String type) {
        // Needs the network and a grade on the item, which the book info reply sets; if either is
        // missing, a toast shows and nothing starts.
        if (!com.obdetia.americanread.net.RequestManager.isNetworkAvailable(this)) {
            com.obdetia.americanread.util.ToastUtil.show(this, R.string.nonet);
        } else if (TextUtils.isEmpty(item.getGrade())) {
            com.obdetia.americanread.util.ToastUtil.show(this, R.string.ser_exception);
        } else {
            selectedPosition = position;
            // The receiver ignores a completion whose position equals downloadingPosition, so a
            // mark on this position is cleared before starting.
            if (downloadingPosition == selectedPosition) {
                downloadingPosition = -1;
            }
            // The download record is written now, before the zip arrives.
            addDownloadRecord((KetangGallerySubItem) subAdapter.getList().get(position));
            String zipUrl = "http://app.books.example/zip/level_" + item.getGrade() + "/" + type + "/" + item.getBookid() + ".zip?key=" + com.obdetia.americanread.util.AppUtil.generateKey();
            String zipLog = "zip - url: " + zipUrl;
            Intent intent = new Intent("com.obdetia.americanread.util.download.services.IDownloadService");
            intent.putExtra("type", 6);
            intent.putExtra("position", position);
            intent.putExtra("url", zipUrl);
            String beforeLog = "前：" + zipUrl;
            String beforePositionLog = "前position：" + position;
            // Key 0 holds the URL, keys 1 and 2 stay null and key 3 holds the paused flag as text.
            // The flag is read from the intent built above, which has no "is_paused" extra, so it
            // is always "false".
            HashMap<Integer, String> map = new HashMap<>();
            map.put(Integer.valueOf(0), zipUrl);
            map.put(Integer.valueOf(1), null);
            map.put(Integer.valueOf(2), null);
            boolean booleanExtra = intent.getBooleanExtra("is_paused", false);
            map.put(Integer.valueOf(3), new StringBuilder(String.valueOf(booleanExtra)).toString());
            item.setDownloadItem(map);
            // The map goes to both the passed item and the list entry at position, then the list
            // is redrawn.
            if (subAdapter.getList() != null) {
                ((KetangGallerySubItem) subAdapter.getList().get(position)).setDownloadItem(map);
                subAdapter.notifyDataSetChanged();
            }
            startService(intent);
            // The progress dialog is created once with mainHandler and reused; the receiver sets
            // its progress and dismisses it on completion.
            if (downloadDialog == null) {
                downloadDialog = new com.obdetia.americanread.ui.DownloadProgressDialog(this, mainHandler);
            }
            downloadDialog.show();
            downloadDialog.getWindow().setLayout(halfScreenWidth, (thirdScreenHeight * 3) * 2 / 3);
        }
    }

    @Override
    public final void onBitmapLoaded(String url, Bitmap bitmap) {
        if (mainMode) {
            mainAdapter.getBitmapCache().put(url, bitmap);
            lastBitmapTime = System.currentTimeMillis();
            mainAdapter.notifyDataSetChanged();
            return;
        }
        subAdapter.getBitmapCache().put(url, bitmap);
        lastBitmapTime = System.currentTimeMillis();
        subAdapter.notifyDataSetChanged();
    }

    @Override
    public final com.obdetia.americanread.core.HeaderBar createHeaderBar() {
        // The title is userKey followed by the grade label, e.g. "abc" and grade "2" give "abc
        // 二年级"; onKeyDown restores the same text.
        headerBar = com.obdetia.americanread.util.HeaderBarUtil.create(new StringBuilder(String.valueOf(userKey)).append(getGradeLabel()).toString(), new ReadGalleryHeaderListener(this));
        return headerBar;
    }

    @Override
    public final void onSubItemBitmapMissing(KetangGallerySubItem item) {
        if (!bitmapLoader.hasBitmap(item.getLogo())) {
            String missingLog = "onSubBitmapMissing " + item.getLogo();
            bitmapLoader.loadBitmap(item.getLogo(), this);
        }
    }

    @Override
    public final void onSubItemRead(KetangGallerySubItem item, int position) {
        isDownRadio = true;
        isUpRadio = false;
        handleSubItemClick(item, position);
    }

    @Override
    public final void onAction() {
        mainHandler.sendEmptyMessage(1);
    }

    @Override
    public final void loadQuiz(KetangGallerySubItem item) {
        // A book with no quiz file name only shows a toast; otherwise its quiz xml is fetched and
        // ReadGalleryQuizLoadCallback handles the result.
        String quizxmlfile = item.getQuizxmlfile();
        if (TextUtils.isEmpty(quizxmlfile)) {
            showToast("无练习");
            return;
        }
        showLoading("正在加载练习，请稍候...");
        com.obdetia.americanread.util.QuizXmlDownloader.download(item.getBookid(), quizxmlfile, new ReadGalleryQuizLoadCallback(this, item), false);
    }

    /**
     * Returns paging to the first page with the count unknown; callers clear mainAdapter first,
     * since handleGalleryResponse appends.
     */
    public final void resetPaging() {
        lastPage = false;
        totalPages = 0;
        page = 1;
    }

    /**
     * Switches back to the content panel and unlocks every book. It appends grade to the
     * comma-separated active levels, e.g. "1" becomes "1,3" for grade "3"; later unlock checks use
     * contains(grade) on that text.
     */
    public final void onPurchaseSuccess() {
        contentLin.setVisibility(View.VISIBLE);
        purchaseLin.setVisibility(View.GONE);
        subAdapter.unlockAll();
        firstLoad = false;
        subAdapter.notifyDataSetChanged();
        com.obdetia.americanread.util.PrefsUtil.getInstance();
        String activeLevel = com.obdetia.americanread.util.PrefsUtil.getActiveLevel();
        String newLevels = new StringBuilder(String.valueOf(activeLevel)).append(",").append(grade).toString();
        com.obdetia.americanread.util.PrefsUtil.getInstance();
        com.obdetia.americanread.util.PrefsUtil.setActiveLevel(newLevels);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code and result code 100 reload the unit list from page one.
        if (requestCode == 100) {
            if (resultCode == 100) {
                mainAdapter.clear();
                mainAdapter.notifyDataSetChanged();
                resetPaging();
                loadNextPage();
            }
        } else if (requestCode == 8888 && resultCode == -1) {
            com.obdetia.americanread.util.PrefsUtil.getInstance();
            if (com.obdetia.americanread.util.PrefsUtil.getActiveLevel().contains(grade)) {
                mainAdapter.unlockAll();
                firstLoad = false;
            }
            mainAdapter.notifyDataSetChanged();
            subAdapter.notifyDataSetChanged();
            if (returnFromLogin && com.obdetia.americanread.net.RequestManager.isNetworkAvailable(this) && App.getInstance().getSession().getUser() != null && returnFromLogin) {
                mainAdapter.clear();
                mainAdapter.notifyDataSetChanged();
                resetPaging();
                loadNextPage();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == topicView) {
            showChoiceDialog("选择话题", AppConfig.topics, new ReadGalleryTopicListener(this));
        } else if (view == refreshButton) {
            hideKeyboard();
            if (com.obdetia.americanread.net.RequestManager.isNetworkAvailable(this)) {
                // The refresh runs after 500 ms through the request handler, and only with a
                // network.
                getRequestHandler().postDelayed(new ReadGalleryRefreshRunnable(this), 500L);
            } else {
                com.obdetia.americanread.util.ToastUtil.show(this, "没有有效的网络连接");
            }
        } else if (view == getTabBar().getTabButton()) {
            // 8 is View.GONE, so each tap toggles radioLin.
            if (radioLin.getVisibility() == 8) {
                radioLin.setVisibility(View.VISIBLE);
            } else {
                radioLin.setVisibility(View.GONE);
            }
        } else if (view == rightButton) {
            // rightButton toggles the batch run. While one is active it sends 5007. Otherwise it
            // sends 5006, resets the queue and starts loading the xml of every book already
            // downloaded, each with its own index in ReadGalleryBatchLoadCallback.
            if (isDownloadingAll) {
                mainHandler.sendEmptyMessage(5007);
            } else {
                mainHandler.sendEmptyMessage(5006);
                resetDownloadQueue();
                downloadAllIndex = 0;
                isDownloadingAll = true;
                if (subAdapter.getList() != null && subAdapter.getList().size() > 0) {
                    boolean downloadedFlag = false;
                    for (int index2 = 0; index2 < subAdapter.getCount(); index2++) {
                        if (subAdapter.getSubItem(index2).getDownloaded() == 1) {
                            com.obdetia.americanread.util.BookXmlDownloader.download(new StringBuilder(String.valueOf(((KetangGallerySubItem) subAdapter.getList().get(index2)).getBookid())).toString(), ((KetangGallerySubItem) subAdapter.getList().get(index2)).getXmlfile(), new ReadGalleryBatchLoadCallback(this, index2), true);
                            downloadedFlag = true;
                        }
                    }
                    // With no downloaded book in the unit, the run ends at once with a hint toast
                    // and 5007.
                    if (!downloadedFlag) {
                        dismissLoading();
                        com.obdetia.americanread.util.ToastUtil.show(this, "请先点击书本进行下载");
                        mainHandler.sendEmptyMessage(5007);
                    }
                } else {
                    mainHandler.sendEmptyMessage(5007);
                }
            }
        } else if (view == payOnline) {
            mainHandler.sendEmptyMessage(5002);
        } else if (view == payAcCode) {
            mainHandler.sendEmptyMessage(5001);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // userId, userKey and grade are set before super.onCreate; createHeaderBar builds the
        // title from userKey and grade.
        int i = 0;
        intentAction = getIntent().getAction();
        bitmapLoader = new com.obdetia.americanread.util.BitmapLoader();
        if (App.getInstance().getSession().getUser() != null) {
            userId = App.getInstance().getSession().getUser().getUserId();
            userKey = com.obdetia.americanread.util.AppUtil.encodeString(App.getInstance().getSession().getUser().getUserKey());
        }
        com.obdetia.americanread.util.PrefsUtil.getInstance();
        grade = com.obdetia.americanread.util.PrefsUtil.getBookType(getProductType(), userId);
        super.onCreate(bundle);
        mainAdapter = new com.obdetia.americanread.adapter.MainGalleryAdapter(getActivityContext(), thirdScreenHeight);
        mainAdapter.setListener(this);
        com.obdetia.americanread.util.PrefsUtil.getInstance();
        // The grade's books start unlocked when the stored active levels contain it.
        if (com.obdetia.americanread.util.PrefsUtil.getActiveLevel().contains(grade)) {
            mainAdapter.unlockAll();
            firstLoad = false;
        }
        mainGallery = (Gallery) findView(R.id.mGalleryFlow);
        mainGallery.setAdapter(mainAdapter);
        mainGallery.setOnItemSelectedListener(this);
        mainGallery.setOnItemClickListener(this);
        resizeLayout = (ResizeLayout) findView(R.id.resizeLayout);
        resizeLayout.setOnResizeListener(this);
        contentLin = (LinearLayout) findView(R.id.contentLin);
        purchaseLin = (LinearLayout) findView(R.id.purchaseLin);
        payOnline = (Button) findView(R.id.payOnline);
        payOnline.setOnClickListener(this);
        payAcCode = (Button) findView(R.id.payAcCode);
        payAcCode.setOnClickListener(this);
        moneyLin = (LinearLayout) findView(R.id.moneyLin);
        oldMoney = (ImageView) findView(R.id.oldMoney);
        moneyTv = (TextView) findView(R.id.moneyTv);
        moneyTv.setTextSize((float) (thirdScreenHeight / 22));
        // Pay buttons are 21% of the screen width and 372:143 in shape, e.g. with halfScreenWidth
        // 640 the width is 268 and the height 103. moneyLin is 7/6 of that height, 120, and 237
        // wide.
        int buttonWidth = (((halfScreenWidth * 2) * 28) * 3) / 100 / 4;
        int buttonHeight = (buttonWidth * 143) / 372;
        com.obdetia.americanread.util.ViewSizeUtil.setWidth(payOnline, buttonWidth);
        com.obdetia.americanread.util.ViewSizeUtil.setHeight(payOnline, buttonHeight);
        com.obdetia.americanread.util.ViewSizeUtil.setWidth(payAcCode, buttonWidth);
        com.obdetia.americanread.util.ViewSizeUtil.setHeight(payAcCode, buttonHeight);
        com.obdetia.americanread.util.ViewSizeUtil.setWidth(moneyLin, ((buttonHeight * 7) * 235) / 6 / 119);
        com.obdetia.americanread.util.ViewSizeUtil.setHeight(moneyLin, (buttonHeight * 7) / 6);
        try {
            // With thirdScreenHeight 240 the top margins are 187, 93 and 90 pixels.
            com.obdetia.americanread.util.ViewSizeUtil.setMargins(payOnline, 0, (((thirdScreenHeight * 3) * 26) / 100), 0, 0);
            com.obdetia.americanread.util.ViewSizeUtil.setMargins(payAcCode, 0, ((((thirdScreenHeight * 3) * 26) / 100) / 2), 0, 0);
            com.obdetia.americanread.util.ViewSizeUtil.setMargins(moneyLin, 0, (((thirdScreenHeight * 3) * 90) / 720), 0, 0);
        } catch (Exception e22) {
            e22.printStackTrace();
        }
        subGaRe = (RelativeLayout) findView(R.id.subGaRe);
        mainGaLin = (LinearLayout) findView(R.id.mainGaLin);
        subGallery = (Gallery) findView(R.id.subGalleryFlow);
        subAdapter = new com.obdetia.americanread.adapter.SubGalleryAdapter(this, thirdScreenHeight);
        subAdapter.setListener(this);
        subGallery.setAdapter(subAdapter);
        subGallery.setOnItemSelectedListener(this);
        subGallery.setOnItemClickListener(this);
        titleBar = (RelativeLayout) findView(R.id.titleBar);
        com.obdetia.americanread.util.ViewSizeUtil.setHeight(titleBar, (thirdScreenHeight * 1) / 3);
        leftButton = (Button) findView(R.id.titlebarLeftButton);
        rightButton = (Button) findView(R.id.titlebarRightButton);
        rightButton.setOnClickListener(this);
        rightButton.setVisibility(View.GONE);
        // Title buttons are thirdScreenHeight*4/18 high, with widths keeping 343:93 and 112:95.
        // For thirdScreenHeight 240 that is 53 high, with widths of 195 and 62.
        com.obdetia.americanread.util.ViewSizeUtil.setHeight(leftButton, ((thirdScreenHeight * 4) / 18));
        com.obdetia.americanread.util.ViewSizeUtil.setWidth(leftButton, (((thirdScreenHeight * 4) / 18) * 343) / 93);
        rightButton.setBackgroundResource(R.drawable.icon_btn_ear);
        com.obdetia.americanread.util.ViewSizeUtil.setHeight(rightButton, ((thirdScreenHeight * 4) / 18));
        com.obdetia.americanread.util.ViewSizeUtil.setWidth(rightButton, (((thirdScreenHeight * 4) / 18) * 112) / 95);
        radiosScroll = (HorizontalScrollView) findView(R.id.radiosScroll);
        com.obdetia.americanread.util.ViewSizeUtil.setHeight(radiosScroll, (thirdScreenHeight * 4) / 9);
        RadioButton upRadio = (RadioButton) findView(R.id.radioUp);
        RadioButton downRadio = (RadioButton) findView(R.id.radioDown);
        // grade must parse to 1 through 6 here, or parseInt or the array index throws.
        upRadio.setBackgroundResource(upIcons[Integer.parseInt(grade) - 1]);
        downRadio.setBackgroundResource(downIcons[Integer.parseInt(grade) - 1]);
        radioButtons.add(upRadio);
        radioButtons.add(downRadio);
        com.obdetia.americanread.util.PrefsUtil.getInstance();
        // Each radio's tag is this user's stored id for the up or down list.
        upRadio.setTag(com.obdetia.americanread.util.PrefsUtil.getUpId(userId));
        com.obdetia.americanread.util.PrefsUtil.getInstance();
        downRadio.setTag(com.obdetia.americanread.util.PrefsUtil.getDownId(userId));
        while (i < radioButtons.size()) {
            com.obdetia.americanread.util.ViewSizeUtil.setHeight(radioButtons.get(i), (thirdScreenHeight * 1) / 3);
            com.obdetia.americanread.util.ViewSizeUtil.setWidth(radioButtons.get(i), ((thirdScreenHeight * 330) / 3) / 106);
            radioButtons.get(i).setOnClickListener(new ReadGalleryRadioClickListener(this));
            i++;
        }
        // Selects the up radio through its click listener, as a tap would.
        upRadio.performClick();
        fileDownloader = new com.obdetia.americanread.util.FileDownloader();
        // Flag 1 is Context.BIND_AUTO_CREATE; onDestroy unbinds only if playerBinder was set.
        bindService(new Intent(this, NatureService.class), serviceConnection, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bitmap caches of both adapters and the shared CacheManager are emptied before
        // ReadGalleryCleanupTask is started.
        mainAdapter.getBitmapCache().clear();
        subAdapter.getBitmapCache().clear();
        com.obdetia.americanread.cache.CacheManager.getInstance().clear();
        if (playerBinder != null) {
            unbindService(serviceConnection);
        }
        new ReadGalleryCleanupTask(this).execute(new Void[0]);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        final String str = "一单元";
        // In unit mode a tap opens that unit's books; in book mode it acts as a book tap.
        if (mainMode) {
            mainMode = false;
            mainGaLin.setVisibility(View.GONE);
            subGaRe.setVisibility(View.VISIBLE);
            String baseText = new StringBuilder(String.valueOf(userKey)).append(getGradeLabel()).toString();
            // The title adds 上 or 下 from the checked radio and a unit name by position. For
            // example, position 2 with the up radio checked gives userKey + grade label + "上 三单元";
            // positions past 22 get "N单元".
            if (radioButtons.get(0).isChecked()) {
                baseText = new StringBuilder(String.valueOf(baseText)).append("上 ").toString();
            } else {
                baseText = new StringBuilder(String.valueOf(baseText)).append("下 ").toString();
            }
            String unitText = new StringBuilder(String.valueOf(baseText)).append(position == 0 ? str : position == 1 ? "二单元" : position == 2 ? "三单元" : position == 3 ? "四单元" : position == 4 ? "五单元" : position == 5 ? "六单元" : position == 6 ? "七单元" : position == 7 ? "八单元" : position == 8 ? "九单元" : position == 9 ? "十单元" : position == 10 ? "十一单元" : position == 11 ? "十二单元" : position == 12 ? "十三单元" : position == 13 ? "十四单元" : position == 14 ? "十五单元" : position == 15 ? "十六单元" : position == 16 ? "十七单元" : position == 17 ? "十八单元" : position == 18 ? "十九单元" : position == 19 ? "二十单元" : position == 20 ? "廿一单元" : position == 21 ? "廿二单元" : position == 22 ? "廿三单元" : "N单元").toString();
            headerBar.setTitle(unitText);
            rightButton.setVisibility(View.VISIBLE);
            // The sub list is cleared and refilled with a copy of the unit's items, then the first
            // book is selected when there is one.
            subAdapter.clear();
            if (((KetangGalleryItem) mainAdapter.getList().get(position)).getItemList() != null && ((KetangGalleryItem) mainAdapter.getList().get(position)).getItemList().size() > 0) {
                ArrayList<KetangGallerySubItem> list = new ArrayList<>();
                for (KetangGallerySubItem subItem : ((KetangGalleryItem) mainAdapter.getList().get(position)).getItemList()) {
                    list.add(subItem);
                }
                subAdapter.addItems(list);
            }
            subAdapter.notifyDataSetChanged();
            if (subAdapter.getList() != null && subAdapter.getList().size() > 0) {
                subGallery.setSelection(0);
                return;
            }
            return;
        }
        isDownRadio = false;
        isUpRadio = true;
        handleSubItemClick(subAdapter.getSubItem(position), position);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        if (mainMode) {
            selectedMainPosition = position;
            mainAdapter.setSelectedPosition(position);
            mainAdapter.notifyDataSetChanged();
            // Reaching the last unit loads the next page, so scrolling to the end extends the
            // list.
            if (position == mainAdapter.getCount() - 1) {
                loadNextPage();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. Back first closes the purchase panel, then leaves book mode,
        // stopping an active batch run through rightButton, which sends 5007 in that state. Only
        // otherwise does the default handling run.
        if (keyCode == 4) {
            if (purchaseLin.getVisibility() == View.VISIBLE) {
                purchaseLin.setVisibility(View.GONE);
                contentLin.setVisibility(View.VISIBLE);
                return true;
            } else if (!mainMode) {
                mainMode = true;
                subGaRe.setVisibility(View.GONE);
                mainGaLin.setVisibility(View.VISIBLE);
                if (isDownloadingAll) {
                    rightButton.performClick();
                }
                rightButton.setVisibility(View.GONE);
                headerBar.setTitle(new StringBuilder(String.valueOf(userKey)).append(getGradeLabel()).toString());
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, which creates a new receiver each time.
        unregisterReceiver(finishReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkLoginState();
        // After refreshLocalState, the read, audio and quiz ids are reapplied to the shown books;
        // flags are only set, never cleared.
        refreshLocalState();
        if (!(subAdapter == null || subAdapter.getList() == null || subAdapter.getList().size() <= 0 || readBookIds.size() <= 0)) {
            for (int i = 0; i < subAdapter.getList().size(); i++) {
                for (int j = 0; j < readBookIds.size(); j++) {
                    if (readBookIds.get(j).equals(new StringBuilder(String.valueOf(((KetangGallerySubItem) subAdapter.getList().get(i)).getBookid())).toString())) {
                        ((KetangGallerySubItem) subAdapter.getList().get(i)).setRead(1);
                    }
                }
            }
        }
        if (!(subAdapter == null || subAdapter.getList() == null || subAdapter.getList().size() <= 0 || audioBookIds.size() <= 0)) {
            for (int i = 0; i < subAdapter.getList().size(); i++) {
                for (int j = 0; j < audioBookIds.size(); j++) {
                    if (audioBookIds.get(j).equals(new StringBuilder(String.valueOf(((KetangGallerySubItem) subAdapter.getList().get(i)).getBookid())).toString())) {
                        ((KetangGallerySubItem) subAdapter.getList().get(i)).setAudio(1);
                    }
                }
            }
        }
        if (!(subAdapter == null || subAdapter.getList() == null || subAdapter.getList().size() <= 0 || quizBookIds.size() <= 0)) {
            for (int i = 0; i < subAdapter.getList().size(); i++) {
                for (int j = 0; j < quizBookIds.size(); j++) {
                    if (quizBookIds.get(j).equals(new StringBuilder(String.valueOf(((KetangGallerySubItem) subAdapter.getList().get(i)).getBookid())).toString())) {
                        ((KetangGallerySubItem) subAdapter.getList().get(i)).setQuiz(1);
                    }
                }
            }
        }
        subAdapter.notifyDataSetChanged();
        // Each unit's readed flag is derived again with the rule used in handleGalleryResponse;
        // quizCountB counts books with a non-blank quiz file name.
        if (!(mainAdapter == null || mainAdapter.getList() == null || mainAdapter.getList().size() <= 0)) {
            for (int i = 0; i < mainAdapter.getList().size(); i++) {
                // Units without sub items keep their state.
                if (((KetangGalleryItem) mainAdapter.getList().get(i)).getItemList() == null) {
                    continue;
                }
                int audioCount = 0;
                int quizCountA = 0;
                int quizCountB = 0;
                int readCount = 0;
                for (int j = 0; j < ((KetangGalleryItem) mainAdapter.getList().get(i)).getItemList().size(); j++) {
                    if (((KetangGallerySubItem) ((KetangGalleryItem) mainAdapter.getList().get(i)).getItemList().get(j)).getRead() == 1) {
                        readCount++;
                    }
                    if (((KetangGallerySubItem) ((KetangGalleryItem) mainAdapter.getList().get(i)).getItemList().get(j)).getAudio() == 1) {
                        audioCount++;
                    }
                    if (((KetangGallerySubItem) ((KetangGalleryItem) mainAdapter.getList().get(i)).getItemList().get(j)).getQuiz() == 1) {
                        quizCountA++;
                    }
                    if (!com.obdetia.americanread.util.AppUtil.isBlank(((KetangGallerySubItem) ((KetangGalleryItem) mainAdapter.getList().get(i)).getItemList().get(j)).getQuizxmlfile())) {
                        quizCountB++;
                    }
                }
                if (readCount != ((KetangGalleryItem) mainAdapter.getList().get(i)).getItemList().size() || audioCount != ((KetangGalleryItem) mainAdapter.getList().get(i)).getItemList().size() || quizCountA - quizCountB < 0) {
                    ((KetangGalleryItem) mainAdapter.getList().get(i)).setReaded(0);
                } else {
                    ((KetangGalleryItem) mainAdapter.getList().get(i)).setReaded(1);
                }
            }
        }
        mainAdapter.notifyDataSetChanged();
        if (!loading) {
            // Selects a neighbour and then the stored unit again. At the end of the list the
            // neighbour is the previous unit, e.g. with 5 units and position 4 it goes 3 then 4;
            // otherwise it is the next.
            int pos = selectedMainPosition == mainAdapter.getCount() - 1 ? selectedMainPosition - 1 : selectedMainPosition + 1;
            mainGallery.setSelection(pos);
            mainGallery.setSelection(selectedMainPosition);
            mainAdapter.notifyDataSetChanged();
            subAdapter.notifyDataSetChanged();
        }
        // Marks the gallery as the active screen in AppConfig.
        AppConfig.galleryActive = true;
        AppConfig.readingActive = false;
        AppConfig.quizActive = false;
        finishReceiver = new ReadGalleryFinishReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.obdetia.americanread.FINISH_PLAYING");
        registerReceiver(finishReceiver, filter);
    }
}
