/*
 * Builds one after-class exercise page from the ExercisesItemDataBean passed in the arguments, or
 * a result page when the "index" argument is -1. onCreate reads the arguments. initView inflates
 * the layout matching exs_type, and a findview method binds that layout's widgets into fields.
 * initData then fills those fields, so it depends on the binding done for the same type. Choice
 * clicks are recorded in daanMap; drag pages build option views and tagged slots, pass slot bounds
 * to the options through getFirst, and take message 122 back through the handler, which writes an
 * option's text into the matching slot.
 */
package com.obdetia.americanread.uiCommon.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.obdetia.americanread.R;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.ui.BaseLazyFragment;
import com.obdetia.americanread.common.utils.uiUtils;
import com.obdetia.americanread.model.bean.ExercisesItemDataBean;
import com.obdetia.americanread.uiCommon.ui.ExciseDragView;

import java.util.HashMap;

/**
 * 课后练习界面
 */

public class CourseExciseFragment extends BaseLazyFragment {
    /**
     * Ratio from uiUtils.getScalingX that every design-pixel size here is multiplied by before an
     * int cast; with 1.5, a 49 margin becomes 73 because the cast drops the .5.
     */
    private  float scaling;
    /**
     * Page position from the "index" argument; -1 selects the result layout and skips all exercise
     * setup, and it is also the key daanMap stores the chosen letter under.
     */
    private int index;
    ExercisesItemDataBean exciseBean;
    LinearLayout rlBody;
    TextView tvTitle;
    LinearLayout ll_litle_title;
    ImageView ivPlay;
    TextView tv_litle_title;
    LinearLayout ll_as1;
    private LinearLayout ll_as2;
    private RelativeLayout rl_a;
    private TextView tv_answer_a;
    private ImageView iv_answer_a;
    private ImageView iv_answer_b;
    private TextView tv_answer_b;
    private RelativeLayout rl_b;
    private RelativeLayout rl_c;
    private TextView tv_answer_c;
    private ImageView iv_answer_c;
    private ImageView iv_answer_d;
    private TextView tv_answer_d;
    private RelativeLayout rl_d;
    /**
     * Chosen option letter per page index, written by itemClickLister; a repeat click replaces the
     * earlier letter for the same index.
     */
    private HashMap<Integer,String> daanMap = new HashMap<Integer,String>();
    private ImageView iv_true;
    private ImageView iv_false;
    private ImageView iv_face;
    /**
     * Drag option texts, filled in initData and read in handleMsg, where a 1-based answer number n
     * picks answers[n-1].
     */
    String answers[];
    private LinearLayout ll_count;
    /**
     * Bounds of the most recent slot measured by getFirst; each run overwrites them, so they only
     * hold the last slot's values.
     */
    private int bottom1;
    private int top1;
    private int right1;
    private int left1;
    /**
     * Number parsed from the latest "$n$" placeholder; getFirst gets its own copy as a parameter,
     * so later placeholders overwriting this field don't change queued measurements.
     */
    private int answerIndex;
    private LinearLayout rl_body1;
    Unbinder unbinder;
    private LinearLayout rl_body12;
    /**
     * Counts the drag option views added in initData, one per entry of answers.
     */
    int last;

    @Override
    protected void initPrepare() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Computed in onCreate, which runs before initView and its findview calls use it for
        // margins and sizes.
        scaling = uiUtils.getScalingX(getActivity());
        Bundle bundle = getArguments();
        if(bundle!=null){
             // bundle.get returns Object, so the cast unboxes; the item is read only for real
             // exercises, leaving exciseBean null on the result page.
             index =(int) bundle.get("index");
            if(index!=-1)
                 exciseBean = (ExercisesItemDataBean) bundle.getSerializable("item");
        }
    }

    @Override
    protected void initData() {

        // The result page has no bean and none of the exercise widgets bound, so nothing is filled
        // for index -1.
        if(index!=-1){


            // Each branch writes only to widgets bound by the findview method that initView chose
            // for the same exs_type; "reorder" and unknown types match no branch and get nothing
            // filled.
            if("choose".equals(exciseBean.exs_type)){
                        tvTitle.setText(exciseBean.exs_desc);//题目
                        tv_litle_title.setText(exciseBean.content);//小标题
                           ll_litle_title.setVisibility(View.VISIBLE);
                            // The play icon shows only for a non-null, non-empty audio path.
                            if(exciseBean.audio!=null&&!"".equals(exciseBean.audio)){
                                ivPlay.setVisibility(View.VISIBLE);
                            }else{
                                    ivPlay.setVisibility(View.GONE);
                            }
                            //选择题的四个选项，为空则隐藏
                                if(!exciseBean.A.isEmpty()){
                                    // An empty option hides its whole row, so a question with only
                                    // A and B filled shows just those two rows, and hidden rows
                                    // can't reach itemClickLister.
                                    rl_a.setVisibility(View.VISIBLE);
                                    tv_answer_a.setText(exciseBean.A);
                                }else{
                                    rl_a.setVisibility(View.GONE);
                                }
                                if(!exciseBean.B.isEmpty()){
                                    rl_b.setVisibility(View.VISIBLE);
                                    tv_answer_b.setText(exciseBean.B);
                                }else{
                                    rl_b.setVisibility(View.GONE);
                                }
                                if(!exciseBean.C.isEmpty()){
                                    rl_c.setVisibility(View.VISIBLE);
                                    tv_answer_c.setText(exciseBean.C);
                                }else{
                                    rl_c.setVisibility(View.GONE);
                                }
                                if(!exciseBean.D.isEmpty()){
                                    rl_d.setVisibility(View.VISIBLE);
                                    tv_answer_d.setText(exciseBean.D);
                                }else{
                                    rl_d.setVisibility(View.GONE);
                                }
            }else if("judge".equals(exciseBean.exs_type)){
                        tvTitle.setText(exciseBean.exs_desc);
                        tv_litle_title.setText(exciseBean.content);
                        ll_litle_title.setVisibility(View.VISIBLE);
                        if(exciseBean.audio!=null&&!"".equals(exciseBean.audio)){
                            ivPlay.setVisibility(View.VISIBLE);
                        }else{
                            ivPlay.setVisibility(View.GONE);
                        }
                //判断题图片
                        if(exciseBean.image!=null&&!"".equals(exciseBean.image)){

                            // The image path is appended to httpUrlsParms.RSC_URL; with a null or
                            // empty image, iv_face keeps what the layout gives it.
                            Glide.with(this)
                                    .load(httpUrlsParms.RSC_URL+exciseBean.image)
                                    .into(iv_face);
                        }
            }else if("drag".equals(exciseBean.exs_type)){
                            //拖拽题
               tvTitle.setText(exciseBean.exs_desc);
                //拆分可拖拽的答案选项
                    String answer = exciseBean.answer;
                    // The test looks for " | " but the regex splits on the bare bar, so the spaces
                    // stay: "cat | dog" gives "cat " and " dog". An answer without " | " becomes a
                    // single option.
                    if(answer.contains(" | ")){
                           answers = answer.split("\\|");
                    }else{
                        answers = new String []{answer};
                    }
                    for(int i=0;i<answers.length;i++){
                        String opetion = answers[i];
                        // Each option view gets the handler and its 0-based position i, so it can
                        // report back through handleMsg.
                        ExciseDragView drag_view = (ExciseDragView) View.inflate(getActivity(),R.layout.excise_drag_view,null);
                        drag_view.setHandler(handler,i);
                        drag_view.setText(opetion+" ");
                        drag_view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT));
                        // Options are 55 design pixels tall, the same height as the slots built
                        // below.
                        uiUtils.setViewHeight(drag_view, (int) (55*scaling));
                        drag_view.setPadding((int)(10*scaling),0,(int)(5*scaling),0);
                        rl_body1.addView(drag_view);
                        // 创建得到间隔
                        TextView jiange = new TextView(getActivity());
                        // A fixed-width empty TextView after each option spaces the options 20
                        // design pixels apart; rl_body1 therefore also holds spacers, which
                        // getFirst skips with its instanceof check.
                        uiUtils.setViewWidth(jiange, (int) (20*scaling));
                        rl_body1.addView(jiange);
                        last++;
                    }

                    rl_body12.setPadding(0, (int) (100*scaling),0,0);
                    // Words between "$n$" slot tokens collect in sf and are flushed as one
                    // TextView just before each slot. Trace: "I $1$ a cat" gives text " I ", a
                    // slot tagged "1", then text " a cat ". Single-word content yields nothing,
                    // since the loop runs only for more than one token.
                    String split[] = exciseBean.content.split(" ");
                    if(split.length>1){
                        StringBuffer sf = new StringBuffer();

                        for(int i=0;i<split.length;i++){
                            String s = split[i];
                            // Non-final tokens flush text only when a slot is met; the final token
                            // is handled in the else branch so trailing words still appear.
                            if(i!=split.length-1){
                                if(!s.contains("$")){
                                    sf.append(" "+s+" ");
                                }else{

                                    // getAnswer("$2$") returns 2, which becomes this slot's tag.
                                    answerIndex = getAnswer(s);
                                    TextView textView = new TextView(getContext());
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setTextSize(20f);
                                    textView.setPadding(0,(int)(scaling*20),0,0);

                                    textView.setTextColor(getActivity().getResources().getColor(R.color.a13c35));
                                    textView.setText(sf.toString());
                                    rl_body12.addView(textView);

                                    TextView onclick_custom_chooseview = new TextView(getContext());
                                    onclick_custom_chooseview.setTextColor(getActivity().getResources().getColor(R.color.a13c35));
                                    onclick_custom_chooseview.setGravity(Gravity.CENTER);
                                    onclick_custom_chooseview.setTextSize(20f);
                                    onclick_custom_chooseview.setBackgroundResource(R.drawable.xml_zise_corner4);

                                    // Slots are 210 by 55 scaled and show no text until handleMsg
                                    // fills them.
                                    uiUtils.setViewWidth(onclick_custom_chooseview, (int) (210*scaling));
                                    uiUtils.setViewHeight(onclick_custom_chooseview, (int) (55*scaling));
                                    // The tag is the placeholder number as a string, which
                                    // handleMsg matches against msg.arg2 to find this slot.
                                    onclick_custom_chooseview.setTag(""+answerIndex);
                                    // Queued before addView; the delayed run reads the bounds
                                    // after the slot has been added and laid out.
                                    getFirst(onclick_custom_chooseview, answerIndex);
                                    rl_body12.addView(onclick_custom_chooseview);
                                    // Clearing sf starts the text for the next run of words.
                                    sf.delete(0,sf.length());
                                }
                            }else{
                                if(!s.contains("$")){
                                    // The last plain word is appended and flushed together with
                                    // any pending words.
                                    sf.append(s+" ");
                                    TextView textView = new TextView(getContext());
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setTextSize(20f);
                                    textView.setPadding(0,(int)(scaling*20),0,0);

                                    textView.setTextColor(getActivity().getResources().getColor(R.color.a13c35));
                                    textView.setText(sf.toString());
                                    sf.delete(0,sf.length());
                                    rl_body12.addView(textView);

                                }else{

                                    // A slot as the final token still flushes the pending words
                                    // first, so the text order follows the sentence.
                                    TextView textView = new TextView(getContext());
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setTextSize(20f);
                                    textView.setPadding(0,(int)(scaling*20),0,0);
                                    textView.setTextColor(getActivity().getResources().getColor(R.color.a13c35));
                                    textView.setText(sf.toString());
                                    rl_body12.addView(textView);
                                    sf.delete(0,sf.length());

                                    answerIndex =getAnswer(s);
                                    TextView onclick_custom_chooseview = new TextView(getContext());
                                    onclick_custom_chooseview.setGravity(Gravity.CENTER);
                                    onclick_custom_chooseview.setTextSize(20f);
                                    onclick_custom_chooseview.setTextColor(getActivity().getResources().getColor(R.color.a13c35));
                                    onclick_custom_chooseview.setBackgroundResource(R.drawable.xml_zise_corner4);
                                    uiUtils.setViewWidth(onclick_custom_chooseview, (int) (210*scaling));
                                    uiUtils.setViewHeight(onclick_custom_chooseview, (int) (55*scaling));
                                    onclick_custom_chooseview.setTag(""+answerIndex);
                                    getFirst(onclick_custom_chooseview, answerIndex);
                                    rl_body12.addView(onclick_custom_chooseview);

                                }

                            }
                        }
                    }





            }else if("fill".equals(exciseBean.exs_type)){
                     // Fill pages hide the subtitle row; ivPlay and tv_litle_title are left
                     // untouched.
                     ll_litle_title.setVisibility(View.GONE);
                    tvTitle.setText(exciseBean.exs_desc);
                    if(exciseBean.image!=null&&!"".equals(exciseBean.image)){

                        Glide.with(this)
                                .load(httpUrlsParms.RSC_URL+exciseBean.image)
                                .into(iv_face);
                    }
                    //分析content
                    String split[] = exciseBean.content.split(" ");
                    // Same scan as the drag branch, with "____" marking a blank; blanks are 55 by
                    // 55 untagged TextViews in ll_count, not measured and not linked to any
                    // options. Trace: "It is a ____ day" gives text " It  is  a ", a blank, then
                    // "day ". A single word still shows, because the last token is always flushed.
                    if(split.length>0){

                        StringBuffer sf = new StringBuffer();

                        for(int i=0;i<split.length;i++){
                            String s = split[i];
                            if(i!=split.length-1){
                                if(!s.contains("____")){
                                    sf.append(" "+s+" ");
                                }else{
                                    TextView textView = new TextView(getContext());
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setTextSize(20f);
                                    textView.setPadding(0,(int)(scaling*20),0,0);

                                    textView.setTextColor(getActivity().getResources().getColor(R.color.a13c35));
                                    textView.setText(sf.toString());
                                    ll_count.addView(textView);

                                  TextView onclick_custom_chooseview = new TextView(getContext());
                                  onclick_custom_chooseview.setTextColor(getActivity().getResources().getColor(R.color.a13c35));
                                  onclick_custom_chooseview.setGravity(Gravity.CENTER);
                                    onclick_custom_chooseview.setTextSize(20f);
                                    uiUtils.setViewWidth(onclick_custom_chooseview, (int) (55*scaling));
                                    uiUtils.setViewHeight(onclick_custom_chooseview, (int) (55*scaling));
                                   ll_count.addView(onclick_custom_chooseview);
                                    sf.delete(0,sf.length());

                                }
                            }else{
                                if(!s.contains("____")){
                                    sf.append(s+" ");
                                    TextView textView = new TextView(getContext());
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setTextSize(20f);
                                    textView.setPadding(0,(int)(scaling*20),0,0);
                                    textView.setTextColor(getActivity().getResources().getColor(R.color.a13c35));
                                    textView.setText(sf.toString());
                                    sf.delete(0,sf.length());
                                    ll_count.addView(textView);

                                }else{
                                    TextView textView = new TextView(getContext());
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setTextSize(20f);
                                    textView.setPadding(0,(int)(scaling*20),0,0);
                                    textView.setTextColor(getActivity().getResources().getColor(R.color.a13c35));
                                    textView.setText(sf.toString());
                                    ll_count.addView(textView);
                                    sf.delete(0,sf.length());

                                    TextView onclick_custom_chooseview = new TextView(getContext());
                                    onclick_custom_chooseview.setGravity(Gravity.CENTER);
                                    onclick_custom_chooseview.setTextSize(20f);
                                    onclick_custom_chooseview.setTextColor(getActivity().getResources().getColor(R.color.a13c35));
                                    uiUtils.setViewWidth(onclick_custom_chooseview, (int) (55*scaling));
                                    uiUtils.setViewHeight(onclick_custom_chooseview, (int) (55*scaling));

                                    ll_count.addView(onclick_custom_chooseview);

                                }
                            }
                        }
                    }





            }
        }

    }

    /**
     * Drops the first and last character and parses the rest, so "$12$" gives 12; a token like
     * "$1$." leaves "1$", and Integer.parseInt throws NumberFormatException.
     */
    private int getAnswer(String s) {
        String substring = s.substring(1, s.length() - 1);
        return Integer.parseInt(substring);
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        // Index -1 takes the result layout without touching exciseBean; every other index needs
        // exciseBean set in onCreate.
        if(index==-1){
            view = View.inflate(getActivity(), R.layout.fragment_excise_result, null);
        }else if("choose".equals(exciseBean.exs_type)){
            view = View.inflate(getActivity(), R.layout.fragment_courseexcise, null);
            findview(view);
        }else if("judge".equals(exciseBean.exs_type)){
            view = View.inflate(getActivity(), R.layout.fragment_courseexcise_judge, null);
            findviewJude(view);
        }else if("drag".equals(exciseBean.exs_type)){
            view = View.inflate(getActivity(), R.layout.fragment_courseexcise_drag, null);
            findviewDrag(view);
        }else  if("fill".equals(exciseBean.exs_type)){
             view = View.inflate(getActivity(), R.layout.fragment_courseexcise_fill, null);
             findviewFill(view);
        }else if("reorder".equals(exciseBean.exs_type)){
            view = View.inflate(getActivity(), R.layout.fragment_courseexcise_reorder, null);
            findviewReorder(view);
        }else{
            // Unknown exs_type falls back to the choice layout, but initData fills nothing for it,
            // so the widgets keep the layout's defaults.
            view = View.inflate(getActivity(), R.layout.fragment_courseexcise, null);
            findview(view);
        }
        return view;
    }

    /**
     * Binds nothing, so the reorder layout shows as inflated.
     */
    private void findviewReorder(View view) {

    }

    /**
     * Binds the fill layout; the fill branch of initData writes tvTitle, ll_litle_title, iv_face
     * and ll_count through these fields.
     */
    private void findviewFill(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        ll_litle_title = view.findViewById(R.id.ll_litle_title);
        ivPlay = view.findViewById(R.id.iv_play);
        tv_litle_title = view.findViewById(R.id.tv_litle_title);
        iv_face = view.findViewById(R.id.iv_face);
        ll_count = view.findViewById(R.id.ll_count);
        rlBody = (LinearLayout) view.findViewById(R.id.rl_body);
        uiUtils.setViewLayoutMargin(tvTitle, (int) (49*scaling), (int) (30*scaling),0,0);
        uiUtils.setViewLayoutMargin(rlBody, (int) (49*scaling), (int) (10*scaling),(int) (49*scaling),0);
        uiUtils.setViewLayoutMargin(ivPlay,0,0,(int)(20*scaling),0);
        // iv_face is sized to 730 by 550 design pixels, scaled.
        uiUtils.setViewHeight(iv_face,(int)(550*scaling));
        uiUtils.setViewWidth(iv_face,(int)(730*scaling));
    }

    /**
     * rl_body1 receives the option views and rl_body12 the sentence text and slots; getFirst and
     * handleMsg both walk these containers' children.
     */
    private void findviewDrag(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        rl_body1 = view.findViewById(R.id.rl_body1);
        rl_body12 = view.findViewById(R.id.rl_body12);
        uiUtils.setViewLayoutMargin(tvTitle, (int) (49*scaling), (int) (30*scaling),0,0);
        uiUtils.setViewLayoutMargin(rl_body1, (int) (49*scaling), (int) (20*scaling),(int) (49*scaling),0);
        uiUtils.setViewLayoutMargin(rl_body12, (int) (49*scaling), (int) (20*scaling),(int) (49*scaling),0);
    }

    /**
     * Binds the judge layout; rl_true and rl_false stay local, are only sized here to 158 by 160
     * scaled with a left margin on rl_false, and get no click listeners.
     */
    private void findviewJude(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        ll_litle_title = view.findViewById(R.id.ll_litle_title);
        ivPlay = view.findViewById(R.id.iv_play);
        tv_litle_title = view.findViewById(R.id.tv_litle_title);
        iv_face = view.findViewById(R.id.iv_face);
        iv_true = view.findViewById(R.id.iv_true);
        iv_false = view.findViewById(R.id.iv_false);
        rlBody = view.findViewById(R.id.rl_body);
        RelativeLayout rl_false = view.findViewById(R.id.rl_false);
        RelativeLayout rl_true = view.findViewById(R.id.rl_true);
        uiUtils.setViewLayoutMargin(tvTitle, (int) (49*scaling), (int) (30*scaling),0,0);
        uiUtils.setViewLayoutMargin(rlBody, (int) (49*scaling), (int) (20*scaling),(int) (49*scaling),0);
        uiUtils.setViewLayoutMargin(ivPlay,0,0,(int)(20*scaling),0);
        uiUtils.setViewHeight(iv_face,(int)(550*scaling));
        uiUtils.setViewWidth(iv_face,(int)(730*scaling));

        uiUtils.setViewHeight(rl_false,(int)(160*scaling));
        uiUtils.setViewWidth(rl_false,(int)(158*scaling));
        uiUtils.setViewHeight(rl_true,(int)(160*scaling));
        uiUtils.setViewWidth(rl_true,(int)(158*scaling));

        uiUtils.setViewLayoutMargin(rl_false,(int) (50*scaling),0,0,0);

    }


    /**
     * Binds the choice layout and wires all four option rows to itemClickLister; initData only
     * sets their texts and visibility.
     */
    private void findview(View view) {
        tv_answer_d = view.findViewById(R.id.tv_answer_d);
        iv_answer_d = (ImageView) view.findViewById(R.id.iv_answer_d);
        rl_d = (RelativeLayout) view.findViewById(R.id.rl_d);
        iv_answer_c = (ImageView) view.findViewById(R.id.iv_answer_c);
        tv_answer_c = view.findViewById(R.id.tv_answer_c);
        rl_c = (RelativeLayout) view.findViewById(R.id.rl_c);
        iv_answer_b = (ImageView) view.findViewById(R.id.iv_answer_b);
        tv_answer_b = view.findViewById(R.id.tv_answer_b);
        rl_b = (RelativeLayout) view.findViewById(R.id.rl_b);
        rl_a = (RelativeLayout) view.findViewById(R.id.rl_a);
        iv_answer_a = (ImageView) view.findViewById(R.id.iv_answer_a);
        tv_answer_a = (TextView) view.findViewById(R.id.tv_answer_a);
        ivPlay = (ImageView) view.findViewById(R.id.iv_play);
        ll_as1 = (LinearLayout) view.findViewById(R.id.ll_as1);
         ll_litle_title = (LinearLayout) view.findViewById(R.id.ll_litle_title);
        ll_as2 = (LinearLayout) view.findViewById(R.id.ll_as2);
         tvTitle = (TextView) view.findViewById(R.id.tv_title);
         rlBody = (LinearLayout) view.findViewById(R.id.rl_body);
        tv_litle_title = (TextView) view.findViewById(R.id.tv_litle_title);
        uiUtils.setViewLayoutMargin(tvTitle, (int) (49*scaling), (int) (30*scaling),0,0);
        uiUtils.setViewLayoutMargin(rlBody, (int) (49*scaling), (int) (20*scaling),(int) (49*scaling),(int) (49*scaling));
        uiUtils.setViewLayoutMargin(ll_as2,0,(int)(49*scaling),0,0);
        uiUtils.setViewLayoutMargin(ll_as1,0,(int)(49*scaling),0,0);
        uiUtils.setViewLayoutMargin(ivPlay,0,0,(int)(20*scaling),0);
        rl_a.setOnClickListener(itemClickLister);
        rl_b.setOnClickListener(itemClickLister);
        rl_c.setOnClickListener(itemClickLister);
        rl_d.setOnClickListener(itemClickLister);
    }
     /**
      * Matches by identity with the bound rows; any view that is not rl_a, rl_b or rl_c counts as
      * "D", which among the rows wired in findview means rl_d.
      */
     View.OnClickListener itemClickLister = new View.OnClickListener(){

         @Override
         public void onClick(View v) {
             if(rl_a==v){
                 daanMap.put(index,"A");
             }else if(rl_b==v){
                 daanMap.put(index,"B");
             }else if(rl_c==v){
                 daanMap.put(index,"C");
             }else{
                 daanMap.put(index,"D");
             }

         }
     };  
    
   
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        
        View rootView = super.onCreateView(inflater, parent, savedInstanceState);
        // The binding is kept in unbinder and released in onDestroyView, which relies on
        // onCreateView having run first.
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void secoundResume() {

    }
    /**
     * 获取占位符所占的位置，并传给各拖拽项
     */
    private void getFirst(final View view, final int answerIndex) {
        // The 500 ms delay gives the slot time to be laid out, since getLeft and the other bounds
        // read 0 before layout; they are relative to rl_body12. The bounds go out as
        // "left_right_top_bottom", such as "10_220_20_75", and with two slots each option receives
        // two calls.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                left1 = view.getLeft();
                right1 = view.getRight();
                top1 = view.getTop();
                bottom1 = view.getBottom();

                for (int i=0;i<rl_body1.getChildCount();i++){
                    // Spacer TextViews in rl_body1 fail this type check and are skipped.
                    if(rl_body1.getChildAt(i) instanceof ExciseDragView){
                        ((ExciseDragView)rl_body1.getChildAt(i)).setLeftRightTopBottom1(left1 + "_" + right1 + "_" + top1 + "_" + bottom1,answerIndex);
                    }
                }
            }
        }, 500);



    }



    /**
     * Given to every drag option in initData; each message is forwarded to handleMsg.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super .handleMessage(msg);
            handleMsg(msg);
        }
    };

    protected void handleMsg(Message msg) {
        // Only what 122 is handled. When arg1 equals arg2 the answer is correct. Trace: arg1 3 and
        // arg2 1 shows the wrong-answer toast, then the slot tagged "1" gets answers[2].
        if(msg.what == 122){
            int arg1=  msg.arg1;//answerIndex下标
            int targetIndex = msg.arg2;
            //此item上的答案
            if(arg1==targetIndex){
                Toast.makeText(getActivity(),"正确答案",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(getActivity(),"错误答案",Toast.LENGTH_SHORT).show();
            }
            for(int i=0;i<rl_body12.getChildCount();i++){
                View childAt = rl_body12.getChildAt(i);
                // Sentence TextViews carry no tag, so the null check skips them.
                if(childAt.getTag()!=null&&childAt.getTag().equals(""+targetIndex)){
                    TextView tv  = (TextView) childAt;
                    tv.setText(answers[arg1-1]);
                }
            }
        }
    }
}
