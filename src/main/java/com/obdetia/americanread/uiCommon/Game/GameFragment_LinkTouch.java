/*
 * Runs a pairing game over eight card slots. Each page of the supplied data becomes four word
 * cards and four picture cards, shuffled into the slots, and a pair matches when a word equals the
 * word that a picture's answer number points to. Play begins only after two things have happened,
 * in either order: the start dialog has signalled through the handler, and AllPageInit has
 * supplied the data; NowPageInit then deals the current page. In easy mode the cards stay face up
 * and picks are highlighted. In hard mode a ten-second countdown shows the faces, then turns every
 * card down, and each pick turns one card back up. A matched pair is hidden; when all eight cards
 * are hidden the next page is dealt, or after the last page the results go to the presenter, with
 * canClick holding input shut from a completed pair until the closing animation reopens it.
 */
package com.obdetia.americanread.uiCommon.Game;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.GameResult;
import com.obdetia.americanread.model.bean.GameTouchBeanItem;
import com.obdetia.americanread.model.bean.GetGameLinkTouchBean;
import com.obdetia.americanread.model.bean.GetGameLinkTouchBean_Item;
import com.obdetia.americanread.uiCommon.ui.AutoFitTextView;
import com.obdetia.americanread.uiCommon.ui.Dialog_Game_LinkTouch_Start;
import com.obdetia.americanread.uiCommon.ui.StrokeTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The fragment is its own click listener. onClick tells the sources apart by comparing identity
 * against the bound views, so any newly clickable view needs its own branch there.
 */
public class GameFragment_LinkTouch extends Fragment implements View.OnClickListener {

    /**
     * Receives every audio and result call. It is set through builder and must be set before
     * onResume, which uses it without a null check.
     */
    private GameContract.Presenter itemPresenter;
    /**
     * Becomes true when the start dialog posts message 10001. AllPageInit builds the board at once
     * only if this is already true; otherwise the handler's initView call does it later.
     */
    private  boolean ifHasInit=false;
    /**
     * Holds all pages of the game. It is null until AllPageInit is called, and initView deals
     * cards only when it is set.
     */
    private GetGameLinkTouchBean touchBean;
    /**
     * Holds the eight cards of the current page. NowPageDataInit rebuilds it and the shuffle in
     * NowPageInit empties it again.
     */
    private List<GameTouchBeanItem> pageDataList;
    /**
     * Zero-based index into touchBean's item list. The page counter shows this value plus one.
     */
    private int nowPage=0;

    /**
     * Seconds left on the hard-mode countdown. startHardAnim resets it to 10 and each repeat of
     * the countdown animation lowers it by one.
     */
    private int cuntTime=10;
    /**
     * Gates card taps and mode switching. It is cleared once a second card is picked and during
     * the hard-mode countdown, and set again by whichever animation closes that step.
     */
    boolean canClick = true;

    /**
     * Tags of the first and second picked cards. An empty entry means that pick is still open; two
     * filled entries mean a pair is being judged.
     */
    private String[] clickItemTextArry=new String[2];
    /**
     * One-based card numbers, 1 to 8, of the two picks, or 0 when unset. startAnimWrong and
     * startAnimRight map these numbers back to views.
     */
    private int[]clickItemPosiArry=new int[2];
    /**
     * Card container and front layout of each of the two picks. The match and mismatch animations
     * resolve them from clickItemPosiArry.
     */
    private View wrongCardView1;
    private View wrongCardView2;
    private View wrongFrontView1;
    private View wrongFrontView2;


    private final static int countDownTime=10;//答题倒计时时间（秒

    /**
     * Reused for one animation at a time: either a picked card turning face up in hard mode, or
     * the timer behind the match effect.
     */
    private ObjectAnimator rolationAnimator;
    /**
     * One animator per card slot, in order. rolationAnimator1 also carries the listeners that act
     * for its whole group. After a hard-mode mismatch only the first two are reused, for the two
     * picked cards.
     */
    private ObjectAnimator rolationAnimator1;
    private ObjectAnimator rolationAnimator2;
    private ObjectAnimator rolationAnimator3;
    private ObjectAnimator rolationAnimator4;
    private ObjectAnimator rolationAnimator5;
    private ObjectAnimator rolationAnimator6;
    private ObjectAnimator rolationAnimator7;
    private ObjectAnimator rolationAnimator8;
    /**
     * Holds whichever group of rotations is running, so that destroyAnimtor can cancel it.
     */
    private AnimatorSet animatorSetRolation;
    /**
     * The countdown pair. Only the Y animator has a listener, so its repeats and its end drive the
     * displayed number and the turn-over.
     */
    private ObjectAnimator animatorCuntDownY;
    private ObjectAnimator animatorCuntDownX;
    private AnimatorSet animatorSetCuntDown;

    /**
     * Shown as soon as the view is created. It reports back through handler with message 10001 or
     * 10002.
     */
    private Dialog_Game_LinkTouch_Start startDialog;


    /**
     * Persisted mode flag. True keeps the cards face up and highlights picks; false hides the
     * cards after the countdown and turns each pick face up instead.
     */
    private boolean EasyModel=true;
    /**
     * Layout factor read in initView. Every size there is a design value multiplied by it; for
     * example, a 384-unit card becomes 192 pixels at a factor of 0.5.
     */
    private float scaling;
    private int screenHeight,screenWidth;
    private float minScal;
    /**
     * Releases the ButterKnife bindings in onDestroyView.
     */
    private Unbinder unbinder;
    private List<GameResult>resultList=new ArrayList<>();

    @BindView(R.id.fvBack)                      SimpleDraweeView fvBack;
    @BindView(R.id.rlyTitle)                    RelativeLayout rlyTitle;
    @BindView(R.id.rlyPageNum)                  LinearLayout rlyPageNum;
    @BindView(R.id.tvNowPage)                   TextView tvNowPage;
    @BindView(R.id.tvAllPage)                   TextView tvAllPage;
    @BindView(R.id.fvModel)                     SimpleDraweeView fvModel;
    @BindView(R.id.fvModelChange)               SimpleDraweeView fvModelChange;


    @BindView(R.id.rlyItemMain)                 RelativeLayout rlyItemMain;
    @BindView(R.id.rl_body)                     RelativeLayout rl_body;

    /**
     * Card slots are numbered 1 to 8. For each number N, the card container, front layout, text
     * view, highlight, selection background, back image and front image all carry that N. Every
     * per-card branch below relies on this numbering.
     */
    @BindView(R.id.cardViewItem1)               RelativeLayout cardViewItem1;
    @BindView(R.id.cardViewItem2)               RelativeLayout cardViewItem2;
    @BindView(R.id.cardViewItem3)               RelativeLayout cardViewItem3;
    @BindView(R.id.cardViewItem4)               RelativeLayout cardViewItem4;
    @BindView(R.id.cardViewItem5)               RelativeLayout cardViewItem5;
    @BindView(R.id.cardViewItem6)               RelativeLayout cardViewItem6;
    @BindView(R.id.cardViewItem7)               RelativeLayout cardViewItem7;
    @BindView(R.id.cardViewItem8)               RelativeLayout cardViewItem8;

    @BindView(R.id.rlyItemFront1)               RelativeLayout rlyItemFront1;
    @BindView(R.id.rlyItemFront2)               RelativeLayout rlyItemFront2;
    @BindView(R.id.rlyItemFront3)               RelativeLayout rlyItemFront3;
    @BindView(R.id.rlyItemFront4)               RelativeLayout rlyItemFront4;
    @BindView(R.id.rlyItemFront5)               RelativeLayout rlyItemFront5;
    @BindView(R.id.rlyItemFront6)               RelativeLayout rlyItemFront6;
    @BindView(R.id.rlyItemFront7)               RelativeLayout rlyItemFront7;
    @BindView(R.id.rlyItemFront8)               RelativeLayout rlyItemFront8;

    @BindView(R.id.tvItem1)                     AutoFitTextView tvItem1;
    @BindView(R.id.tvItem2)                     AutoFitTextView tvItem2;
    @BindView(R.id.tvItem3)                     AutoFitTextView tvItem3;
    @BindView(R.id.tvItem4)                     AutoFitTextView tvItem4;
    @BindView(R.id.tvItem5)                     AutoFitTextView tvItem5;
    @BindView(R.id.tvItem6)                     AutoFitTextView tvItem6;
    @BindView(R.id.tvItem7)                     AutoFitTextView tvItem7;
    @BindView(R.id.tvItem8)                     AutoFitTextView tvItem8;
    @BindView(R.id.bgItemBg1)                   ImageView bgItemBg1;
    @BindView(R.id.bgItemBg2)                   ImageView bgItemBg2;
    @BindView(R.id.bgItemBg3)                   ImageView bgItemBg3;
    @BindView(R.id.bgItemBg4)                   ImageView bgItemBg4;
    @BindView(R.id.bgItemBg5)                   ImageView bgItemBg5;
    @BindView(R.id.bgItemBg6)                   ImageView bgItemBg6;
    @BindView(R.id.bgItemBg7)                   ImageView bgItemBg7;
    @BindView(R.id.bgItemBg8)                   ImageView bgItemBg8;
    @BindView(R.id.fvItemBg1)                   SimpleDraweeView fvItemBg1;
    @BindView(R.id.fvItemBg2)                   SimpleDraweeView fvItemBg2;
    @BindView(R.id.fvItemBg3)                   SimpleDraweeView fvItemBg3;
    @BindView(R.id.fvItemBg4)                   SimpleDraweeView fvItemBg4;
    @BindView(R.id.fvItemBg5)                   SimpleDraweeView fvItemBg5;
    @BindView(R.id.fvItemBg6)                   SimpleDraweeView fvItemBg6;
    @BindView(R.id.fvItemBg7)                   SimpleDraweeView fvItemBg7;
    @BindView(R.id.fvItemBg8)                   SimpleDraweeView fvItemBg8;
    @BindView(R.id.fvItemBack1)                 SimpleDraweeView fvItemBack1;
    @BindView(R.id.fvItemBack2)                 SimpleDraweeView fvItemBack2;
    @BindView(R.id.fvItemBack3)                 SimpleDraweeView fvItemBack3;
    @BindView(R.id.fvItemBack4)                 SimpleDraweeView fvItemBack4;
    @BindView(R.id.fvItemBack5)                 SimpleDraweeView fvItemBack5;
    @BindView(R.id.fvItemBack6)                 SimpleDraweeView fvItemBack6;
    @BindView(R.id.fvItemBack7)                 SimpleDraweeView fvItemBack7;
    @BindView(R.id.fvItemBack8)                 SimpleDraweeView fvItemBack8;
    @BindView(R.id.fvItemFront1)                SimpleDraweeView fvItemFront1;
    @BindView(R.id.fvItemFront2)                SimpleDraweeView fvItemFront2;
    @BindView(R.id.fvItemFront3)                SimpleDraweeView fvItemFront3;
    @BindView(R.id.fvItemFront4)                SimpleDraweeView fvItemFront4;
    @BindView(R.id.fvItemFront5)                SimpleDraweeView fvItemFront5;
    @BindView(R.id.fvItemFront6)                SimpleDraweeView fvItemFront6;
    @BindView(R.id.fvItemFront7)                SimpleDraweeView fvItemFront7;
    @BindView(R.id.fvItemFront8)                SimpleDraweeView fvItemFront8;
    @BindView(R.id.tvReturnNum)                 StrokeTextView tvReturnNum;
    @BindView(R.id.fvSuccess1)                  SimpleDraweeView fvSuccess1;
    @BindView(R.id.fvSuccess2)                  SimpleDraweeView fvSuccess2;


    /**
     * Stores the presenter and returns this, so the fragment can be created and wired up in one
     * expression.
     */
    public GameFragment_LinkTouch builder(GameContract.Presenter itemPresenter) {
        this.itemPresenter=itemPresenter;
        return this;
    }

    /**
     * Handles the start dialog's messages on the looper of the thread that created the fragment.
     * Message 10001 marks the fragment ready and builds the board; message 10002 closes the host
     * activity.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==10001){
                ifHasInit=true;
                initView();
            }else if(msg.what==10002){
                getActivity().finish();
            }
        }
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView= inflater.inflate(R.layout.fragment_game_linktouch, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The dialog receives the handler, so its outcome comes back as message 10001 or 10002.
        // Until 10001 arrives, initView does not run from this side.
        startDialog=new Dialog_Game_LinkTouch_Start(getContext(),handler);
        startDialog.show();
        // Back on the dialog closes the whole activity. Closing only the dialog would leave
        // ifHasInit false, so the board would never be built.
        startDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode ==KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    getActivity().finish();
                    // Returning true consumes the back key, so the dialog's default back handling
                    // does not also run.
                    return true;
                } else {
                    return false;
                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests this game's background audio on every resume, including after the app returns
        // from the background. itemPresenter must be set by this point.
        itemPresenter.PlayAudioBg("GAME_LINKTOUCH");
    }

    /**
     * Loads a drawable resource into a drawee through Fresco, reusing the view's previous
     * controller, and fixes the view's width-to-height ratio at 0.8.
     */
    void loadImage(SimpleDraweeView draweeView,int ResID){
        draweeView.setAspectRatio(0.8f);
        ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(ResID).build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(draweeView.getController()).build();
        draweeView.setController(controller);
    }

    /**
     * Builds the board and may run twice: once from the dialog message, and again from AllPageInit
     * if the data arrives later. Only a run that finds touchBean set deals a page. Each run
     * registers the listeners and sets the sizes again.
     */
    private void initView(){
        rlyTitle.setVisibility(View.VISIBLE);
        rlyItemMain.setVisibility(View.VISIBLE);

        // The mode comes from preferences, so the player's last choice carries over. Both the mode
        // image and the dealing in NowPageInit follow this value.
        EasyModel=sharedPref.getPrefInstance().getGameLinkTouchModel();
        if(EasyModel){
            loadImage(fvModel,R.drawable.game_linktouch_easymodel);
        }else {
            loadImage(fvModel,R.drawable.game_linktouch_hardmodel);
        }

        // Screen metrics are read from stored preferences, not measured here. Of these four
        // values, only scaling is used further on.
        scaling=uiUtils.getPrefScal(getContext());
        screenHeight=uiUtils.getPrefHeight(getContext());
        screenWidth=uiUtils.getPrefWidth(getContext());
        minScal=uiUtils.getPrefMinScal(getContext());

        // Sizes are design units converted to pixels through scaling. tvNowPage and tvAllPage take
        // their text sizes in pixels for the same reason.
        uiUtils.setViewWidth(fvBack, (int) (150*scaling));
        uiUtils.setViewHeight(fvBack, (int) (95*scaling));
        uiUtils.setViewWidth(rlyPageNum, (int) (338*scaling));
        uiUtils.setViewHeight(rlyPageNum, (int) (124*scaling));
        tvNowPage.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaling*80);
        tvAllPage.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaling*80);
        uiUtils.setViewWidth(fvModel, (int) (266*scaling));
        uiUtils.setViewHeight(fvModel, (int) (124*scaling));
        uiUtils.setViewWidth(fvModelChange, (int) (124*scaling));
        uiUtils.setViewHeight(fvModelChange, (int) (124*scaling));
        uiUtils.setViewWidth(cardViewItem1, (int) (384*scaling));
        uiUtils.setViewHeight(cardViewItem1, (int) (384*scaling));
        uiUtils.setViewWidth(cardViewItem2, (int) (384*scaling));
        uiUtils.setViewHeight(cardViewItem2, (int) (384*scaling));
        uiUtils.setViewWidth(cardViewItem3, (int) (384*scaling));
        uiUtils.setViewHeight(cardViewItem3, (int) (384*scaling));
        uiUtils.setViewWidth(cardViewItem4, (int) (384*scaling));
        uiUtils.setViewHeight(cardViewItem4, (int) (384*scaling));
        uiUtils.setViewWidth(cardViewItem5, (int) (384*scaling));
        uiUtils.setViewHeight(cardViewItem5, (int) (384*scaling));
        uiUtils.setViewWidth(cardViewItem6, (int) (384*scaling));
        uiUtils.setViewHeight(cardViewItem6, (int) (384*scaling));
        uiUtils.setViewWidth(cardViewItem7, (int) (384*scaling));
        uiUtils.setViewHeight(cardViewItem7, (int) (384*scaling));
        uiUtils.setViewWidth(cardViewItem8, (int) (384*scaling));
        uiUtils.setViewHeight(cardViewItem8, (int) (384*scaling));
        // The success overlays are 410 by 422 against a 384 by 384 card, so they are 26 wider and
        // 38 taller. That is why startAnimRight offsets them by 13 and 19 scaled units, centring
        // each overlay on a card.
        uiUtils.setViewWidth(fvSuccess1, (int) (410*scaling));
        uiUtils.setViewHeight(fvSuccess1, (int) (422*scaling));
        uiUtils.setViewWidth(fvSuccess2, (int) (410*scaling));
        uiUtils.setViewHeight(fvSuccess2, (int) (422*scaling));
        uiUtils.setViewWidth(rl_body, (int) (1726*scaling));
        uiUtils.setViewHeight(rl_body, (int) (870*scaling));

        // Both success overlays play the same animated GIF from the app's assets. fvSuccess1 ends
        // with the first controller and fvSuccess2 with the second, and autoplay makes them
        // animate whenever they are shown.
        Uri uri = Uri.parse("asset://com.obdetia.americanread/gif/game_dismiss.gif");
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        fvSuccess1.setController(controller);
        AbstractDraweeController controller1 = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        fvSuccess1.setController(controller);
        fvSuccess2.setController(controller1);

        // A tap on tvReturnNum is routed to onClick, but its branch there does nothing.
        tvReturnNum.setOnClickListener(this);
        fvBack.setOnClickListener(this);
        fvModelChange.setOnClickListener(this);
        cardViewItem1.setOnClickListener(this);
        cardViewItem2.setOnClickListener(this);
        cardViewItem3.setOnClickListener(this);
        cardViewItem4.setOnClickListener(this);
        cardViewItem5.setOnClickListener(this);
        cardViewItem6.setOnClickListener(this);
        cardViewItem7.setOnClickListener(this);
        cardViewItem8.setOnClickListener(this);

        // Cards are dealt only once data is present. A run without data just prepares the layout
        // and waits for AllPageInit.
        if(touchBean!=null) {
            AnimatorSet rotationAnimator= (AnimatorSet) AnimatorInflater.loadAnimator(getContext(),R.animator.anim_rotation_half); //加载动画
            for(View backView:new View[]{fvItemBack1,fvItemBack2,fvItemBack3,fvItemBack4,
                    fvItemBack5,fvItemBack6,fvItemBack7,fvItemBack8}){
                // setTarget retargets the whole set, so one shared instance would end up attached
                // to the last view only. Cloning gives each back image its own copy, and all eight
                // start together.
                AnimatorSet backAnimator=rotationAnimator.clone();
                backAnimator.setTarget(backView);
                backAnimator.start();
            }
            NowPageInit();
        }
    }

    /**
     * Entry point for the game data. It may be called before or after the dialog closes, because
     * initView runs from here only once the dialog has reported ready.
     */
    public void AllPageInit(GetGameLinkTouchBean touchBean){
        this.touchBean=touchBean;
        if(ifHasInit){
            initView();
        }
    }

    /**
     * Called when all eight cards of a page are hidden. On the last page, for example index 2 of a
     * 3-item list, it submits the results and plays the result audio instead of advancing, and
     * nowPage stays on that last index.
     */
    private void AutoNextPage(){
        if(nowPage==touchBean.getItemList().size()-1) {
            LogUtils.e("AutoNextPage  提交结果");
            itemPresenter.POnSubmitResult_LinkTouch();
            itemPresenter.PlayResultAudio("GAME_LINKTOUCH");
        }else {
            nowPage += 1;
            NowPageInit();
        }
    }

    /**
     * Deals the page at nowPage: stops any animation still running, updates the counter, builds
     * the eight items, then shuffles them into slots 8 down to 1 with a Fisher–Yates pass.
     */
    private void NowPageInit(){
        destroyAnimtor();
        // The counter is one-based. With nowPage 0 and a 5-item list, the texts read 1 and 5.
        tvNowPage.setText(String.valueOf(nowPage+1));
        tvAllPage.setText(String.valueOf(touchBean.getItemList().size()));

        // pageDataList is rebuilt here, and the loop below relies on it holding exactly eight
        // items.
        NowPageDataInit(touchBean.getItemList().get(nowPage));
        Random random=new Random();
        GameTouchBeanItem dataItem;
        // The list shrinks by one per step, so at step i it holds i+1 items and nextInt(i+1)
        // always gives a valid index. For i = 7, a draw of 3 places the fourth remaining item on
        // card 8 and removes it.
        for(int i=7;i>=0;i--){
            int j;
            // With one item left, the index is simply 0, so the last remaining item always lands
            // on card 1.
            if(i==0){
                j=0;
            }else {
                j=random.nextInt(i+1);
            }
            dataItem=pageDataList.get(j);
            LogUtils.e("NowPageInit  "+j+"    "+ JsonUtils.jsonFromObject(dataItem));
            NowPageDataSet(dataItem,i);
            pageDataList.remove(j);
        }
        // Re-enables taps after a redeal in easy mode; hard mode waits until the cards are
        // face-down. Redeals happen on a new page or a mode switch.
        canClick = EasyModel;
        // Hard mode shows the faces during a countdown and then turns them over. Easy mode sets
        // every card face up at once.
        if(!EasyModel){
            startHardAnim();
        }else {
            startEasyInit();
        }
    }

    /**
     * Dispatches by view identity. For a card, a tap fills the first open pick. A tap on a
     * different card completes the pair, locks input and starts judging; a repeat tap on the first
     * card is ignored.
     */
    @Override
    public void onClick(View v) {
        if(v==fvBack){
            getActivity().finish();
        }else if(v==tvReturnNum){

        }else if(v==cardViewItem1||v==cardViewItem2||v==cardViewItem3||v==cardViewItem4||
                v==cardViewItem5||v==cardViewItem6||v==cardViewItem7||v==cardViewItem8){
            // Ignores card taps while a pair is being judged or cards are animating.
            if(!canClick)
                return;
            RelativeLayout itemRly=null;
            View itemBg=null;
            View bgItemBg=null;
            // itemPosi is the card's one-based number. It stays 0 only if v matched none of the
            // branches, which the enclosing condition rules out.
            int itemPosi=0;
            if(v==cardViewItem1){
                itemRly=rlyItemFront1;
                itemBg=fvItemBg1;
                bgItemBg=bgItemBg1;
                itemPosi=1;
            }else if(v==cardViewItem2){
                itemRly=rlyItemFront2;
                itemBg=fvItemBg2;
                bgItemBg=bgItemBg2;
                itemPosi=2;
            }else if(v==cardViewItem3){
                itemRly=rlyItemFront3;
                itemBg=fvItemBg3;
                bgItemBg=bgItemBg3;
                itemPosi=3;
            }else if(v==cardViewItem4){
                itemRly=rlyItemFront4;
                itemBg=fvItemBg4;
                bgItemBg=bgItemBg4;
                itemPosi=4;
            }else if(v==cardViewItem5){
                itemRly=rlyItemFront5;
                itemBg=fvItemBg5;
                bgItemBg=bgItemBg5;
                itemPosi=5;
            }else if(v==cardViewItem6){
                itemRly=rlyItemFront6;
                itemBg=fvItemBg6;
                bgItemBg=bgItemBg6;
                itemPosi=6;
            }else if(v==cardViewItem7){
                itemRly=rlyItemFront7;
                itemBg=fvItemBg7;
                bgItemBg=bgItemBg7;
                itemPosi=7;
            }else if(v==cardViewItem8){
                itemRly=rlyItemFront8;
                itemBg=fvItemBg8;
                bgItemBg=bgItemBg8;
                itemPosi=8;
            }
            // Updates the selection. If the first slot is empty, this tap fills it. If the first
            // is set and this is a different card, the tap fills the second. The same card is
            // ignored. If both slots were already set, the old pair is dropped and this tap
            // becomes the first pick.
            if((commonUtils.isEmpty(clickItemTextArry[0])||commonUtils.isEmpty(clickItemTextArry[1]))) {
                if (commonUtils.isEmpty(clickItemTextArry[0])) {
                    // The card's tag, set in NowPageDataSet, holds the word the card stands for.
                    // Tags are what judgeTwoCards compares.
                    clickItemTextArry[0] = v.getTag().toString();
                    clickItemPosiArry[0] = itemPosi;
                } else {
                    if (clickItemPosiArry[0] != itemPosi) {
                        clickItemTextArry[1] = v.getTag().toString();
                        clickItemPosiArry[1] = itemPosi;
                    } else {
                        LogUtils.e("Same Position " + clickItemPosiArry[0]);
                        return;
                    }
                }
            }else {
                clickItemTextArry[0]=null;
                clickItemTextArry[1]=null;
                clickItemTextArry[0] = v.getTag().toString();
                clickItemPosiArry[0] = 0;
                clickItemPosiArry[1] = 0;
                clickItemPosiArry[0] = itemPosi;
            }
            // Both picks are present: input is locked and the pair goes to judging. tvReturnNum is
            // shown with empty text until a closing animation hides it again.
            if((!commonUtils.isEmpty(clickItemTextArry[0])&&!commonUtils.isEmpty(clickItemTextArry[1]))) {
                canClick=false;
                tvReturnNum.setText("");
                tvReturnNum.setVisibility(View.VISIBLE);
                // In easy mode the second card's highlight is kept in clickView1 for a possible
                // error flash, and judging runs at once. In hard mode judging waits until the card
                // has finished turning face up.
                if(EasyModel){
                    itemBg.setSelected(true);
                    bgItemBg.setVisibility(View.VISIBLE);
                    clickView1=bgItemBg;
                    judgeTwoCards();
                }else {
                    startHardAnim_TrunBack(v,itemRly,true);
                }

            }else {
                // First pick only. Easy mode highlights the card and records the highlight in
                // clickView0; hard mode turns the card face up without judging.
                if(EasyModel){
                    itemBg.setSelected(true);
                    bgItemBg.setVisibility(View.VISIBLE);
                    clickView0=bgItemBg;
                }else {
                    startHardAnim_TrunBack(v,itemRly,false);
                }
            }
        }else if(v==fvModelChange){
            if(!canClick)
                return;
            changeMS();
            // The flag is flipped and saved straight away, so initView reads the new choice the
            // next time it runs.
            if(EasyModel){
                EasyModel=false;
                sharedPref.getPrefInstance().setGameLinkTouchModel(EasyModel);
            }else {
                EasyModel=true;
                sharedPref.getPrefInstance().setGameLinkTouchModel(EasyModel);
            }
            if(EasyModel){
                fvModel.setImageURI(Uri.parse("res://com.obdetia.americanread/"+R.drawable.game_linktouch_easymodel));
            }else {
                fvModel.setImageURI(Uri.parse("res://com.obdetia.americanread/"+R.drawable.game_linktouch_hardmodel));
            }
            // POnCollectResultInit receives the current page index before NowPageInit deals that
            // page again.
            itemPresenter.POnCollectResultInit(nowPage);
            NowPageInit();
        }
    }

    /**
     * Clears both pick texts and hides all eight easy-mode highlights. The pick positions are not
     * cleared here; the next taps overwrite them.
     */
    private void changeMS(){
        clickItemTextArry[0]=null;
        clickItemTextArry[1]=null;
        bgItemBg1.setVisibility(View.GONE);
        bgItemBg2.setVisibility(View.GONE);
        bgItemBg3.setVisibility(View.GONE);
        bgItemBg4.setVisibility(View.GONE);
        bgItemBg5.setVisibility(View.GONE);
        bgItemBg6.setVisibility(View.GONE);
        bgItemBg7.setVisibility(View.GONE);
        bgItemBg8.setVisibility(View.GONE);
    }

    /**
     * Easy-mode setup. It hides every card back and puts all eight cards at rotationY 0, so cards
     * left turned over by hard mode face up again.
     */
    private void startEasyInit(){
        fvItemBack1.setVisibility(View.GONE);
        fvItemBack2.setVisibility(View.GONE);
        fvItemBack3.setVisibility(View.GONE);
        fvItemBack4.setVisibility(View.GONE);
        fvItemBack5.setVisibility(View.GONE);
        fvItemBack6.setVisibility(View.GONE);
        fvItemBack7.setVisibility(View.GONE);
        fvItemBack8.setVisibility(View.GONE);
        // Each animator goes from 0 to 0, so its only effect is to set rotationY to 0.
        rolationAnimator1 = ObjectAnimator.ofFloat(cardViewItem1, "rotationY", 0,0);
        rolationAnimator2 = ObjectAnimator.ofFloat(cardViewItem2, "rotationY", 0,0);
        rolationAnimator3 = ObjectAnimator.ofFloat(cardViewItem3, "rotationY", 0,0);
        rolationAnimator4 = ObjectAnimator.ofFloat(cardViewItem4, "rotationY", 0,0);
        rolationAnimator5 = ObjectAnimator.ofFloat(cardViewItem5, "rotationY", 0,0);
        rolationAnimator6 = ObjectAnimator.ofFloat(cardViewItem6, "rotationY", 0,0);
        rolationAnimator7 = ObjectAnimator.ofFloat(cardViewItem7, "rotationY", 0,0);
        rolationAnimator8 = ObjectAnimator.ofFloat(cardViewItem8, "rotationY", 0,0);
        animatorSetRolation=new AnimatorSet();
        animatorSetRolation.playTogether(rolationAnimator1,rolationAnimator2,rolationAnimator3,rolationAnimator4,rolationAnimator5,
                rolationAnimator6,rolationAnimator7,rolationAnimator8);
        // The set is started at its default duration and then restarted with duration 0. The
        // restart applies the end value of 0 straight away.
        animatorSetRolation.start();
        animatorSetRolation.setDuration(0);
        animatorSetRolation.start();
    }
    /**
     * Judges a complete pair by string equality of the two tags. A word card matches a picture
     * card whose answer resolves to that word, and two cards carrying the same text also match.
     * POnCollectResult receives false on a match and true on a mismatch.
     */
    private void judgeTwoCards(){
        if((!commonUtils.isEmpty(clickItemTextArry[0])&&!commonUtils.isEmpty(clickItemTextArry[1]))){
            LogUtils.e("judgeTwoCards  "+clickItemTextArry[0]+"   "+clickItemTextArry[1]);
            LogUtils.e("judgeTwoCards  "+clickItemPosiArry[0]+"   "+clickItemPosiArry[1]);
            if(clickItemTextArry[0].equals(clickItemTextArry[1])){
                itemPresenter.POnCollectResult(nowPage,false);
                judgeTwoCards_Right();
            }else {
                itemPresenter.POnCollectResult(nowPage,true);
                judgeTwoCards_Wrong();
            }
        }
    }
    /**
     * Plays the success sound, then hides the pair and shows the success effect.
     */
    private void judgeTwoCards_Right() {
        itemPresenter.PlayRightAudio("GAME_LINKTOUCH");
        startAnimRight();
    }
    /**
     * In easy mode the two highlights flash first and startAnimWrong runs after a delay. In hard
     * mode the two cards turn face down straight away.
     */
    private void judgeTwoCards_Wrong() {
        itemPresenter.PlayErrorAudio("GAME_LINKTOUCH");
        if(!EasyModel)
            startAnimWrong();
        else {
            startAnimError(clickView0,clickView1);
        }
    }
    /**
     * Hard-mode countdown. Two one-second scale animators that keep the scale at 1 serve only as a
     * timer. Each repeat lowers the number shown, and the end hides it and turns every card over.
     */
    private void startHardAnim(){
        LogUtils.e("startHardAnim");
        tvReturnNum.setVisibility(View.VISIBLE);
        // Reset to 10 on every hard-mode deal. This matches the ten runs set by the repeat count
        // of 9 below.
        cuntTime=10;
        tvReturnNum.setText(String.valueOf(cuntTime));
        // Scaling from 1 to 1 changes nothing visible; these animators exist only to count time.
        animatorCuntDownX = ObjectAnimator.ofFloat(tvReturnNum, "scaleX", 1f, 1f);
        animatorCuntDownY = ObjectAnimator.ofFloat(tvReturnNum, "scaleY", 1f, 1f);
        animatorCuntDownY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LogUtils.e("animatorCuntDownY onAnimationEnd");
                // Skips the turn-over when the fragment is no longer visible, so the views are
                // left untouched after it has gone.
                if(GameFragment_LinkTouch.this.isVisible()) {
                    tvReturnNum.setVisibility(View.INVISIBLE);
                    startHardAnim_TrunOver();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // The count is lowered even when the text is not updated, so it stays in step with
                // the repeats.
                cuntTime--;
                if(GameFragment_LinkTouch.this.isVisible()) {
                    tvReturnNum.setText(String.valueOf(cuntTime));
                }
            }
        });
        // A repeat count of 9 plus the first run gives 10 runs. At 1000 ms each that is 10
        // seconds, and the text shows 10, 9 … 1.
        animatorCuntDownX.setRepeatCount(9);
        animatorCuntDownY.setRepeatCount(9);
        animatorSetCuntDown = new AnimatorSet();
        // The set's duration is applied to both children, so each run lasts exactly one second.
        animatorSetCuntDown.setDuration(1000);
        animatorSetCuntDown.setInterpolator(new DecelerateInterpolator());
        animatorSetCuntDown.playTogether(animatorCuntDownX, animatorCuntDownY);
        animatorSetCuntDown.start();
    }
    /**
     * Turns all eight cards face down over 800 ms. A rotationY of 0 to 180 passes edge-on at 90
     * degrees, which this symmetric interpolator reaches at 400 ms. The fronts are swapped for the
     * backs at that point, while the card is edge-on.
     */
    private void startHardAnim_TrunOver(){
        rolationAnimator1 = ObjectAnimator.ofFloat(cardViewItem1, "rotationY", 0,180);
        rolationAnimator1.setDuration(800);
        rolationAnimator1.setInterpolator(new AccelerateDecelerateInterpolator());
        rolationAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Once play time passes 400 ms, the same visibilities are set again on every later
                // frame.
                if(animation.getCurrentPlayTime()>=400){
                    rlyItemFront1.setVisibility(View.GONE);
                    rlyItemFront2.setVisibility(View.GONE);
                    rlyItemFront3.setVisibility(View.GONE);
                    rlyItemFront4.setVisibility(View.GONE);
                    rlyItemFront5.setVisibility(View.GONE);
                    rlyItemFront6.setVisibility(View.GONE);
                    rlyItemFront7.setVisibility(View.GONE);
                    rlyItemFront8.setVisibility(View.GONE);
                    fvItemBack1.setVisibility(View.VISIBLE);
                    fvItemBack2.setVisibility(View.VISIBLE);
                    fvItemBack3.setVisibility(View.VISIBLE);
                    fvItemBack4.setVisibility(View.VISIBLE);
                    fvItemBack5.setVisibility(View.VISIBLE);
                    fvItemBack6.setVisibility(View.VISIBLE);
                    fvItemBack7.setVisibility(View.VISIBLE);
                    fvItemBack8.setVisibility(View.VISIBLE);
                }
            }
        });
        // Only the first card's animator has listeners. All eight share the same duration and
        // interpolator, so its update and its end stand for the whole group. Its end hides the
        // countdown text and finally opens input.
        rolationAnimator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                tvReturnNum.setVisibility(View.GONE);
                canClick = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        rolationAnimator2 = ObjectAnimator.ofFloat(cardViewItem2, "rotationY", 0,180);
        rolationAnimator2.setDuration(800);
        rolationAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
        rolationAnimator3 = ObjectAnimator.ofFloat(cardViewItem3, "rotationY", 0,180);
        rolationAnimator3.setDuration(800);
        rolationAnimator3.setInterpolator(new AccelerateDecelerateInterpolator());
        rolationAnimator4 = ObjectAnimator.ofFloat(cardViewItem4, "rotationY", 0,180);
        rolationAnimator4.setDuration(800);
        rolationAnimator4.setInterpolator(new AccelerateDecelerateInterpolator());
        rolationAnimator5 = ObjectAnimator.ofFloat(cardViewItem5, "rotationY", 0,180);
        rolationAnimator5.setDuration(800);
        rolationAnimator5.setInterpolator(new AccelerateDecelerateInterpolator());
        rolationAnimator6 = ObjectAnimator.ofFloat(cardViewItem6, "rotationY", 0,180);
        rolationAnimator6.setDuration(800);
        rolationAnimator6.setInterpolator(new AccelerateDecelerateInterpolator());
        rolationAnimator7 = ObjectAnimator.ofFloat(cardViewItem7, "rotationY", 0,180);
        rolationAnimator7.setDuration(800);
        rolationAnimator7.setInterpolator(new AccelerateDecelerateInterpolator());
        rolationAnimator8 = ObjectAnimator.ofFloat(cardViewItem8, "rotationY", 0,180);
        rolationAnimator8.setDuration(800);
        rolationAnimator8.setInterpolator(new AccelerateDecelerateInterpolator());
        // Starts all eight rotations together.
        animatorSetRolation=new AnimatorSet();
        animatorSetRolation.playTogether(rolationAnimator1,rolationAnimator2,rolationAnimator3,rolationAnimator4,rolationAnimator5,
                rolationAnimator6,rolationAnimator7,rolationAnimator8);
        animatorSetRolation.start();
    }
    /**
     * Easy-mode highlight views of the first and second pick. They are hidden on a match or
     * flashed on a mismatch.
     */
    View clickView0,clickView1;
    /**
     * Turns one card face up, from 180 to 0 over 800 ms, showing its front layout from the halfway
     * point. With ifJudge true, judgeTwoCards runs when the second pick's turn ends, so the
     * comparison waits until both faces are visible.
     */
    private void startHardAnim_TrunBack(View v,final View rlyView,final boolean ifJudge){
        rolationAnimator = ObjectAnimator.ofFloat(v, "rotationY", 180,0);
        rolationAnimator.setDuration(800);
        rolationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        rolationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // From 400 ms on, when the card is edge-on, the front is made visible on each
                // frame.
                if(animation.getCurrentPlayTime()>=400){
                    rlyView.setVisibility(View.VISIBLE);
                }
            }
        });
        rolationAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the second pick judges, so the first pick just stays face up waiting for
                // the second.
                if(ifJudge)
                    judgeTwoCards();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        rolationAnimator.start();
    }

    /**
     * Closes a mismatch. It resolves both picks to their views and clears the selection. Then it
     * either reopens input at once (easy mode) or turns both cards face down again (hard mode).
     */
    private void startAnimWrong(){
        if (!commonUtils.isEmpty(clickItemTextArry[0]) && !commonUtils.isEmpty(clickItemTextArry[1])) {
            wrongCardView1=null;
            wrongCardView2=null;
            wrongFrontView1=null;
            wrongFrontView2=null;
            // Positions 1 to 8 map to the card with that number. Both positions are set by the
            // same taps that set both texts, so both lookups find a view.
            if (clickItemPosiArry[0] == 1) {
                wrongCardView1 = cardViewItem1;
                wrongFrontView1 = rlyItemFront1;
            } else if (clickItemPosiArry[0] == 2) {
                wrongCardView1 = cardViewItem2;
                wrongFrontView1 = rlyItemFront2;
            } else if (clickItemPosiArry[0] == 3) {
                wrongCardView1 = cardViewItem3;
                wrongFrontView1 = rlyItemFront3;
            } else if (clickItemPosiArry[0] == 4) {
                wrongCardView1 = cardViewItem4;
                wrongFrontView1 = rlyItemFront4;
            } else if (clickItemPosiArry[0] == 5) {
                wrongCardView1 = cardViewItem5;
                wrongFrontView1 = rlyItemFront5;
            } else if (clickItemPosiArry[0] == 6) {
                wrongCardView1 = cardViewItem6;
                wrongFrontView1 = rlyItemFront6;
            } else if (clickItemPosiArry[0] == 7) {
                wrongCardView1 = cardViewItem7;
                wrongFrontView1 = rlyItemFront7;
            } else if (clickItemPosiArry[0] == 8) {
                wrongCardView1 = cardViewItem8;
                wrongFrontView1 = rlyItemFront8;
            }
            if (clickItemPosiArry[1] == 1) {
                wrongCardView2 = cardViewItem1;
                wrongFrontView2  = rlyItemFront1;
            } else if (clickItemPosiArry[1] == 2) {
                wrongCardView2 = cardViewItem2;
                wrongFrontView2 = rlyItemFront2;
            } else if (clickItemPosiArry[1] == 3) {
                wrongCardView2 = cardViewItem3;
                wrongFrontView2 = rlyItemFront3;
            } else if (clickItemPosiArry[1] == 4) {
                wrongCardView2 = cardViewItem4;
                wrongFrontView2 = rlyItemFront4;
            } else if (clickItemPosiArry[1] == 5) {
                wrongCardView2 = cardViewItem5;
                wrongFrontView2 = rlyItemFront5;
            } else if (clickItemPosiArry[1] == 6) {
                wrongCardView2 = cardViewItem6;
                wrongFrontView2 = rlyItemFront6;
            } else if (clickItemPosiArry[1] == 7) {
                wrongCardView2 = cardViewItem7;
                wrongFrontView2 = rlyItemFront7;
            } else if (clickItemPosiArry[1] == 8) {
                wrongCardView2 = cardViewItem8;
                wrongFrontView2 = rlyItemFront8;
            }

            // The selection is cleared before any animation so the next pair starts fresh. In hard
            // mode, input still stays locked until the cards have turned back.
            clickItemPosiArry[0]=0;
            clickItemPosiArry[1]=0;
            clickItemTextArry[0]=null;
            clickItemTextArry[1]=null;

            // Easy mode clears every card's selected state and hides tvReturnNum. startAnimError
            // has already hidden the highlights.
            if(EasyModel){
                canClick = true;
                fvItemBg1.setSelected(false);
                fvItemBg2.setSelected(false);
                fvItemBg3.setSelected(false);
                fvItemBg4.setSelected(false);
                fvItemBg5.setSelected(false);
                fvItemBg6.setSelected(false);
                fvItemBg7.setSelected(false);
                fvItemBg8.setSelected(false);
                tvReturnNum.setVisibility(View.GONE);
            }else {
                // Hard mode turns both mismatched cards back over in parallel. At the halfway
                // point both fronts are hidden, and the end of the first animator reopens input.
                rolationAnimator1 = ObjectAnimator.ofFloat(wrongCardView1, "rotationY", 0, 180);
                rolationAnimator1.setDuration(800);
                rolationAnimator1.setInterpolator(new AccelerateDecelerateInterpolator());
                rolationAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (animation.getCurrentPlayTime() >= 400) {
                            wrongFrontView1.setVisibility(View.GONE);
                            wrongFrontView2.setVisibility(View.GONE);
                        }
                    }
                });
                rolationAnimator1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        tvReturnNum.setVisibility(View.GONE);
                        canClick = true;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

                // The second animator has no listeners of its own; the first one's update already
                // hides both fronts.
                rolationAnimator2 = ObjectAnimator.ofFloat(wrongCardView2, "rotationY", 0, 180);
                rolationAnimator2.setDuration(800);
                rolationAnimator2.setInterpolator(new AccelerateDecelerateInterpolator());
                animatorSetRolation = new AnimatorSet();
                animatorSetRolation.playTogether(rolationAnimator1, rolationAnimator2);
                animatorSetRolation.start();
            }
        }
    }
    /**
     * Closes a match. It hides the easy-mode highlights, makes both matched cards invisible, and
     * plays the success GIF over each for 900 ms. It then reopens input and moves to the next page
     * if this one is cleared.
     */
    private void startAnimRight(){
        // Null-checked because only easy-mode taps assign these two views.
        if(clickView0!=null){
            clickView0.setVisibility(View.GONE);
        }
        if(clickView1!=null){
            clickView1.setVisibility(View.GONE);
        }
        if (!commonUtils.isEmpty(clickItemTextArry[0]) && !commonUtils.isEmpty(clickItemTextArry[1])) {
            wrongCardView1=null;
            wrongCardView2=null;
            wrongFrontView1=null;
            wrongFrontView2=null;
            if (clickItemPosiArry[0] == 1) {
                wrongCardView1 = cardViewItem1;
                wrongFrontView1 = rlyItemFront1;
            } else if (clickItemPosiArry[0] == 2) {
                wrongCardView1 = cardViewItem2;
                wrongFrontView1 = rlyItemFront2;
            } else if (clickItemPosiArry[0] == 3) {
                wrongCardView1 = cardViewItem3;
                wrongFrontView1 = rlyItemFront3;
            } else if (clickItemPosiArry[0] == 4) {
                wrongCardView1 = cardViewItem4;
                wrongFrontView1 = rlyItemFront4;
            } else if (clickItemPosiArry[0] == 5) {
                wrongCardView1 = cardViewItem5;
                wrongFrontView1 = rlyItemFront5;
            } else if (clickItemPosiArry[0] == 6) {
                wrongCardView1 = cardViewItem6;
                wrongFrontView1 = rlyItemFront6;
            } else if (clickItemPosiArry[0] == 7) {
                wrongCardView1 = cardViewItem7;
                wrongFrontView1 = rlyItemFront7;
            } else if (clickItemPosiArry[0] == 8) {
                wrongCardView1 = cardViewItem8;
                wrongFrontView1 = rlyItemFront8;
            }
            if (clickItemPosiArry[1] == 1) {
                wrongCardView2 = cardViewItem1;
                wrongFrontView2  = rlyItemFront1;
            } else if (clickItemPosiArry[1] == 2) {
                wrongCardView2 = cardViewItem2;
                wrongFrontView2 = rlyItemFront2;
            } else if (clickItemPosiArry[1] == 3) {
                wrongCardView2 = cardViewItem3;
                wrongFrontView2 = rlyItemFront3;
            } else if (clickItemPosiArry[1] == 4) {
                wrongCardView2 = cardViewItem4;
                wrongFrontView2 = rlyItemFront4;
            } else if (clickItemPosiArry[1] == 5) {
                wrongCardView2 = cardViewItem5;
                wrongFrontView2 = rlyItemFront5;
            } else if (clickItemPosiArry[1] == 6) {
                wrongCardView2 = cardViewItem6;
                wrongFrontView2 = rlyItemFront6;
            } else if (clickItemPosiArry[1] == 7) {
                wrongCardView2 = cardViewItem7;
                wrongFrontView2 = rlyItemFront7;
            } else if (clickItemPosiArry[1] == 8) {
                wrongCardView2 = cardViewItem8;
                wrongFrontView2 = rlyItemFront8;
            }
            clickItemPosiArry[0]=0;
            clickItemPosiArry[1]=0;
            clickItemTextArry[0]=null;
            clickItemTextArry[1]=null;

            // INVISIBLE, not GONE, keeps each card's space so the grid does not shift. It is also
            // the state the end check reads to tell that the page is cleared.
            wrongCardView1.setVisibility(View.INVISIBLE);
            wrongCardView2.setVisibility(View.INVISIBLE);

            // getLocationOnScreen fills each array with the card's x at index 0 and y at index 1.
            int position1[]=new int[2];
            int position2[]=new int[2];
            //获取在整个屏幕内的绝对坐标
            wrongCardView1.getLocationOnScreen(position1);
            wrongCardView2.getLocationOnScreen(position2);

            LogUtils.e("wrongCardView1   "+position1[0]+"    "+position1[1]+"   LEFT:"+wrongCardView1.getLeft()+"   Top:"+wrongCardView1.getTop());
            LogUtils.e("wrongCardView2   "+position2[0]+"    "+position2[1]+"   LEFT:"+wrongCardView2.getLeft()+"   Top:"+wrongCardView2.getTop());


            // The overlay is placed 13 and 19 scaled units up and to the left of the card's
            // on-screen corner. With scaling 1 and a card at (500, 300), it lands at (487, 281),
            // centring the 410 by 422 effect on the 384 by 384 card.
            fvSuccess1.setX(position1[0]-13*scaling);
            fvSuccess1.setY(position1[1]-19*scaling);
            fvSuccess2.setX(position2[0]-13*scaling);
            fvSuccess2.setY(position2[1]-19*scaling);
            fvSuccess1.setVisibility(View.VISIBLE);
            fvSuccess2.setVisibility(View.VISIBLE);
            // A rotation from 0 to 0 that serves only as a 900 ms timer for the success effect.
            rolationAnimator = ObjectAnimator.ofFloat(wrongCardView1, "rotationY", 0, 0);
            rolationAnimator.setDuration(900);
            rolationAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hides both success overlays and tvReturnNum and reopens input before
                    // checking whether the page is cleared.
                    fvSuccess1.setVisibility(View.GONE);
                    fvSuccess2.setVisibility(View.GONE);
                    tvReturnNum.setVisibility(View.GONE);
                    canClick = true;
                    // The page is cleared when all eight cards are INVISIBLE, which takes four
                    // matches. NowPageDataSet makes the cards visible again on the next deal, and
                    // AutoNextPage then sets canClick from the mode.
                    if(cardViewItem1.getVisibility()==View.INVISIBLE&&cardViewItem2.getVisibility()==View.INVISIBLE&&
                            cardViewItem3.getVisibility()==View.INVISIBLE&&cardViewItem4.getVisibility()==View.INVISIBLE&&
                            cardViewItem5.getVisibility()==View.INVISIBLE&&cardViewItem6.getVisibility()==View.INVISIBLE&&
                            cardViewItem7.getVisibility()==View.INVISIBLE&&cardViewItem8.getVisibility()==View.INVISIBLE){
                        AutoNextPage();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            rolationAnimator.start();
        }
    }
    /**
     * Easy-mode mismatch flash. Both highlights switch to the error drawable and blink alpha 1.5,
     * 0.3, 1.0; with 250 ms and repeat 2 that is three runs, 750 ms. A separate 450 ms timer hides
     * the highlights, restores their normal drawable and full alpha, and calls startAnimWrong.
     */
    private void startAnimError(final View view1, final View view2){
        view1.setBackgroundResource(R.drawable.game_linktouch_item_wor);
        view2.setBackgroundResource(R.drawable.game_linktouch_item_wor);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view1, "alpha", 1.5f, 0.3f, 1.0f);
        animator1.setDuration(250);
        animator1.setRepeatCount(2);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view2, "alpha", 1.5f, 0.3f, 1.0f);
        animator2.setDuration(250);
        animator2.setRepeatCount(2);
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.playTogether(animator1,animator2);
        animatorSet.start();
        // This Handler is bound to the looper of the calling thread. The runnable stops early if
        // the fragment's view has been destroyed in the meantime.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(getView()==null)
                    return;
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                // The usual highlight drawable is restored, so the next easy pick on these cards
                // looks normal again.
                view1.setBackgroundResource(R.drawable.game_linktouch_item_font_selected);
                view2.setBackgroundResource(R.drawable.game_linktouch_item_font_selected);
                view1.setAlpha(1.0f);
                view2.setAlpha(1.0f);
                startAnimWrong();
            }
        },450);
    }

    /**
     * Fills card i+1 from item, where i runs from 0 to 7. Every branch also makes the card and its
     * front visible and clears its selected state, undoing the previous page's matches.
     */
    private void NowPageDataSet(GameTouchBeanItem item,int i){
        if(i==7){
            // A non-empty text makes this a word card: the word is shown and is also the tag.
            // Otherwise it is a picture card, tagged with the word its answer number selects.
            if (!commonUtils.isEmpty(item.getTextItem())) {
                cardViewItem8.setTag(item.getTextItem());
                fvItemFront8.setVisibility(View.GONE);
                tvItem8.setVisibility(View.VISIBLE);
                tvItem8.setText(item.getTextItem());
                // The single-argument setTextSize uses sp units, unlike the pixel sizes set in
                // initView.
                tvItem8.setTextSize(24);
            } else {
                cardViewItem8.setTag(item.getPicTextItem());
                fvItemFront8.setVisibility(View.VISIBLE);
                tvItem8.setVisibility(View.GONE);
                // The picture address is RSC_URL followed by the item's path, and
                // uiUtils.loadNetPage also receives LOCALPATH_COVER.
                uiUtils.loadNetPage(fvItemFront8, httpUrlsParms.RSC_URL + item.getPicItem(), staticParms.LOCALPATH_COVER, getContext());
            }
            cardViewItem8.setVisibility(View.VISIBLE);
            rlyItemFront8.setVisibility(View.VISIBLE);
            fvItemBg8.setSelected(false);
        }else if(i==6){
            if (!commonUtils.isEmpty(item.getTextItem())) {
                cardViewItem7.setTag(item.getTextItem());
                fvItemFront7.setVisibility(View.GONE);
                tvItem7.setVisibility(View.VISIBLE);
                tvItem7.setText(item.getTextItem());
                tvItem7.setTextSize(24);
            } else {
                cardViewItem7.setTag(item.getPicTextItem());
                fvItemFront7.setVisibility(View.VISIBLE);
                tvItem7.setVisibility(View.GONE);
                uiUtils.loadNetPage(fvItemFront7, httpUrlsParms.RSC_URL + item.getPicItem(), staticParms.LOCALPATH_COVER, getContext());
            }
            cardViewItem7.setVisibility(View.VISIBLE);
            rlyItemFront7.setVisibility(View.VISIBLE);
            fvItemBg7.setSelected(false);
        }else if(i==5){
            if (!commonUtils.isEmpty(item.getTextItem())) {
                cardViewItem6.setTag(item.getTextItem());
                fvItemFront6.setVisibility(View.GONE);
                tvItem6.setVisibility(View.VISIBLE);
                tvItem6.setText(item.getTextItem());
                tvItem6.setTextSize(24);
            } else {
                cardViewItem6.setTag(item.getPicTextItem());
                fvItemFront6.setVisibility(View.VISIBLE);
                tvItem6.setVisibility(View.GONE);
                uiUtils.loadNetPage(fvItemFront6, httpUrlsParms.RSC_URL + item.getPicItem(), staticParms.LOCALPATH_COVER, getContext());
            }
            cardViewItem6.setVisibility(View.VISIBLE);
            rlyItemFront6.setVisibility(View.VISIBLE);
            fvItemBg6.setSelected(false);
        }else if(i==4){
            if (!commonUtils.isEmpty(item.getTextItem())) {
                cardViewItem5.setTag(item.getTextItem());
                fvItemFront5.setVisibility(View.GONE);
                tvItem5.setVisibility(View.VISIBLE);
                tvItem5.setText(item.getTextItem());
                tvItem5.setTextSize(24);
            } else {
                cardViewItem5.setTag(item.getPicTextItem());
                fvItemFront5.setVisibility(View.VISIBLE);
                tvItem5.setVisibility(View.GONE);
                uiUtils.loadNetPage(fvItemFront5, httpUrlsParms.RSC_URL + item.getPicItem(), staticParms.LOCALPATH_COVER, getContext());
            }
            cardViewItem5.setVisibility(View.VISIBLE);
            rlyItemFront5.setVisibility(View.VISIBLE);
            fvItemBg5.setSelected(false);
        }else if(i==3){
            if (!commonUtils.isEmpty(item.getTextItem())) {
                cardViewItem4.setTag(item.getTextItem());
                fvItemFront4.setVisibility(View.GONE);
                tvItem4.setVisibility(View.VISIBLE);
                tvItem4.setText(item.getTextItem());
                tvItem4.setTextSize(24);
            } else {
                cardViewItem4.setTag(item.getPicTextItem());
                fvItemFront4.setVisibility(View.VISIBLE);
                tvItem4.setVisibility(View.GONE);
                uiUtils.loadNetPage(fvItemFront4, httpUrlsParms.RSC_URL + item.getPicItem(), staticParms.LOCALPATH_COVER, getContext());
            }
            cardViewItem4.setVisibility(View.VISIBLE);
            rlyItemFront4.setVisibility(View.VISIBLE);
            fvItemBg4.setSelected(false);
        }else if(i==2){
            if (!commonUtils.isEmpty(item.getTextItem())) {
                cardViewItem3.setTag(item.getTextItem());
                fvItemFront3.setVisibility(View.GONE);
                tvItem3.setVisibility(View.VISIBLE);
                tvItem3.setText(item.getTextItem());
                tvItem3.setTextSize(24);
            } else {
                cardViewItem3.setTag(item.getPicTextItem());
                fvItemFront3.setVisibility(View.VISIBLE);
                tvItem3.setVisibility(View.GONE);
                uiUtils.loadNetPage(fvItemFront3, httpUrlsParms.RSC_URL + item.getPicItem(), staticParms.LOCALPATH_COVER, getContext());
            }
            cardViewItem3.setVisibility(View.VISIBLE);
            rlyItemFront3.setVisibility(View.VISIBLE);
            fvItemBg3.setSelected(false);
        }else if(i==1){
            if (!commonUtils.isEmpty(item.getTextItem())) {
                cardViewItem2.setTag(item.getTextItem());
                fvItemFront2.setVisibility(View.GONE);
                tvItem2.setVisibility(View.VISIBLE);
                tvItem2.setText(item.getTextItem());
                tvItem2.setTextSize(24);
            } else {
                cardViewItem2.setTag(item.getPicTextItem());
                fvItemFront2.setVisibility(View.VISIBLE);
                tvItem2.setVisibility(View.GONE);
                uiUtils.loadNetPage(fvItemFront2, httpUrlsParms.RSC_URL + item.getPicItem(), staticParms.LOCALPATH_COVER, getContext());
            }
            cardViewItem2.setVisibility(View.VISIBLE);
            rlyItemFront2.setVisibility(View.VISIBLE);
            fvItemBg2.setSelected(false);
        }else if(i==0) {
            if (!commonUtils.isEmpty(item.getTextItem())) {
                cardViewItem1.setTag(item.getTextItem());
                fvItemFront1.setVisibility(View.GONE);
                tvItem1.setVisibility(View.VISIBLE);
                tvItem1.setText(item.getTextItem());
                tvItem1.setTextSize(24);
            } else {
                cardViewItem1.setTag(item.getPicTextItem());
                fvItemFront1.setVisibility(View.VISIBLE);
                tvItem1.setVisibility(View.GONE);
                uiUtils.loadNetPage(fvItemFront1, httpUrlsParms.RSC_URL + item.getPicItem(), staticParms.LOCALPATH_COVER, getContext());
            }
            cardViewItem1.setVisibility(View.VISIBLE);
            rlyItemFront1.setVisibility(View.VISIBLE);
            fvItemBg1.setSelected(false);
        }
    }
    /**
     * Builds the current page's eight cards in a fixed order: ItemA to ItemD as word cards, then
     * Top1 to Top4 as picture cards. Each picture card is paired with the word its answer number
     * selects. The shuffle in NowPageInit decides where each card goes.
     */
    private void NowPageDataInit(GetGameLinkTouchBean_Item item){
        pageDataList=new ArrayList<>();
        GameTouchBeanItem dataItem=new GameTouchBeanItem();
        dataItem.setTextItem(item.getItemA());
        GameTouchBeanItem dataItem2=new GameTouchBeanItem();
        dataItem2.setTextItem(item.getItemB());
        GameTouchBeanItem dataItem3=new GameTouchBeanItem();
        dataItem3.setTextItem(item.getItemC());
        GameTouchBeanItem dataItem4=new GameTouchBeanItem();
        dataItem4.setTextItem(item.getItemD());
        GameTouchBeanItem dataItem5=new GameTouchBeanItem();
        dataItem5.setPicItem(item.getTop1());
        dataItem5.setPicTextItem(getPicText(item,item.getTop1Answer()));
        GameTouchBeanItem dataItem6=new GameTouchBeanItem();
        dataItem6.setPicItem(item.getTop2());
        dataItem6.setPicTextItem(getPicText(item,item.getTop2Answer()));
        GameTouchBeanItem dataItem7=new GameTouchBeanItem();
        dataItem7.setPicItem(item.getTop3());
        dataItem7.setPicTextItem(getPicText(item,item.getTop3Answer()));
        GameTouchBeanItem dataItem8=new GameTouchBeanItem();
        dataItem8.setPicItem(item.getTop4());
        dataItem8.setPicTextItem(getPicText(item,item.getTop4Answer()));

        pageDataList.add(dataItem);
        pageDataList.add(dataItem2);
        pageDataList.add(dataItem3);
        pageDataList.add(dataItem4);
        pageDataList.add(dataItem5);
        pageDataList.add(dataItem6);
        pageDataList.add(dataItem7);
        pageDataList.add(dataItem8);
    }
    /**
     * Maps an answer number to a word: 1 gives ItemA, 2 gives ItemB, 3 gives ItemC and 4 gives
     * ItemD. Any other value, such as 0 or 5, also gives ItemA.
     */
    private String getPicText(GetGameLinkTouchBean_Item item,int answer){
        if(answer==1){
            return item.getItemA();
        }else if(answer==2){
            return item.getItemB();
        }else if(answer==3){
            return item.getItemC();
        }else if(answer==4){
            return item.getItemD();
        }else {
            return item.getItemA();
        }
    }

    /**
     * Dismisses the start dialog if it is still showing, then cancels every animator before
     * unbinding. Cancelling first means end callbacks fired by cancel still find the views bound.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(startDialog!=null&&startDialog.isShowing())
            startDialog.dismiss();
        destroyAnimtor();
        unbinder.unbind();
    }

    /**
     * Cancels every animator the fragment may have started. Each one is null-checked because it is
     * assigned only once its step has run.
     */
    private void destroyAnimtor(){
        if(animatorSetCuntDown!=null)
            animatorSetCuntDown.cancel();
        if(animatorCuntDownX!=null)
            animatorCuntDownX.cancel();
        if(animatorCuntDownY!=null)
            animatorCuntDownY.cancel();
        if(rolationAnimator!=null)
            rolationAnimator.cancel();
        if(rolationAnimator1!=null)
            rolationAnimator1.cancel();
        if(rolationAnimator2!=null)
            rolationAnimator2.cancel();
        if(rolationAnimator3!=null)
            rolationAnimator3.cancel();
        if(rolationAnimator4!=null)
            rolationAnimator4.cancel();
        if(rolationAnimator5!=null)
            rolationAnimator5.cancel();
        if(rolationAnimator6!=null)
            rolationAnimator6.cancel();
        if(rolationAnimator7!=null)
            rolationAnimator7.cancel();
        if(rolationAnimator8!=null)
            rolationAnimator8.cancel();
        if(animatorSetRolation!=null)
            animatorSetRolation.cancel();
    }
}
