package com.obdetia.americanread.common.record;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obdetia.americanread.RazChinaApplication;
import com.obdetia.americanread.common.alipay.Base64;
import com.obdetia.americanread.common.parms.httpUrlsParms;
import com.obdetia.americanread.common.parms.staticParms;
import com.obdetia.americanread.common.utils.JsonUtils;
import com.obdetia.americanread.common.utils.LogUtils;
import com.obdetia.americanread.common.utils.commonUtils;
import com.obdetia.americanread.common.utils.sharedPref;
import com.obdetia.americanread.model.bean.BaiduRegBean;
import com.obdetia.americanread.model.bean.KeyTimeBean;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rest方式的使用
 *
 */
public class BaiduRestApi {
    // token验证信息
    private static final String apiKey = "YOUR_API_KEY";
    /**
     * Client credentials sent with the client-credentials grant in getToken; the secret is masked
     * before the token URL is logged.
     */
    private static final String secretKey = "YOUR_SECRET_KEY";
    /**
     * Device code sent as the cuid of every request, read once when the class is initialized.
     */
    private static final String cuid = staticParms.devcode;
    /**
     * In-memory token shared by all requests; an empty string means none is loaded yet.
     */
    private static String token = "";

    private static final String serverURL = httpUrlsParms.host("http://vop.baidu.com/server_api");


    /**
     * Returns the in-memory token, first copying the value stored in preferences when memory is
     * empty and the stored value is not. An empty result means neither holds a token.
     */
    public static String getTokenId(){
        if(commonUtils.isEmpty(token)&&!commonUtils.isEmpty(sharedPref.getPrefInstance().getBaiduToken())){
            token=sharedPref.getPrefInstance().getBaiduToken();
        }
        return  token;
    }


    /**
     * Keeps memory and preferences in step; passing an empty string clears both, as the 3302
     * branch does.
     */
    public static void setTokenId(String tokenid){
        token=tokenid;
        sharedPref.getPrefInstance().setBaiduToken(tokenid);
    }

   /**
    * 获取token
    * */
    public static String getToken(Context context) throws Exception {
        // Builds the token URL from the API key and secret, reads the JSON reply with 5-second
        // timeouts, and stores access_token through setTokenId. If the reply is not HTTP 200,
        // printResponse yields an empty string and new JSONObject throws, so no token is stored.
        String getTokenURL = httpUrlsParms.host("https://openapi.baidu.com/oauth/2.0/token") + "?grant_type=client_credentials"
                + "&client_id=" + apiKey // 应用的API Key
                +"&client_secret="+secretKey;

        // The secret is replaced with asterisks so it never reaches the log.
        LogUtils.e("getTokenURL  "+getTokenURL.replace(secretKey, "***"));
        URL url = new URL(getTokenURL);
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        JSONObject obj = new JSONObject(printResponse(connection));
        token = obj.getString("access_token");
        setTokenId(token);

        return  token;
    }

    /**
     * Uploads a recording without scoring it and posts the raw response text under regResult, with
     * what 3000. It uses whatever token is in the field at call time.
     */
    public static void sendSpeechRecognition(String filepath,int page,Handler handler) throws Exception {
        // 语音文件
        File file = new File(filepath);
        URL url = new URL(serverURL);
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        JSONObject params = new JSONObject();
        params.put("format", "pcm");
        params.put("rate", 16000);
        params.put("channel", "1");
        params.put("lan", "en");
        params.put("token", token);
        params.put("cuid", cuid);
        // len is the raw byte count of the file, not the length of the Base64 text.
        params.put("len", file.length());
        params.put("speech", Base64.encode(loadFile(file)));
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // The page number travels as a custom request header named baiduReg.
        connection.setRequestProperty("baiduReg", String.valueOf(page));
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        // The body is sent through writeBytes, so each char is written as its low byte; the JSON
        // here holds ASCII fields and Base64 text.
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        out.writeBytes(params.toString());
        out.flush();
        out.close();
        Message msg = new Message();
        msg.what = 3000;
        Bundle bundle = new Bundle();
        // An empty string here means the server answered with a status other than 200.
        bundle.putString("regResult", printResponse(connection));
        bundle.putInt("page",Integer.valueOf(connection.getRequestProperty("baiduReg")));
        msg.setData(bundle);
        handler.sendMessage(msg);
    }



    /**
     * Reads a 200 response line by line, joins the lines with a carriage return and returns the
     * text; any other status gives an empty string, which callers treat as failure.
     */
    private static String printResponse(HttpURLConnection httpConn) throws Exception{
        int responseCode = httpConn.getResponseCode();
        if(responseCode == HttpURLConnection.HTTP_OK){
            InputStream inputStream = httpConn.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            StringBuffer strBuffer = new StringBuffer();
            while((line = br.readLine()) != null){
                strBuffer.append(line).append('\r');
            }
            br.close();
            // Parsing here only serves the pretty-printed console output, but a body that is not
            // JSON throws JSONException out of this method.
            JSONObject resOutput = new JSONObject(strBuffer.toString());
            System.out.println(resOutput.toString(4));
            LogUtils.e("printResponse  "+strBuffer.toString());
            return strBuffer.toString();
        }
        return  "";
    }

    /**
     * Reads the whole file into one array sized from file.length(), cast to int.
     */
    private static byte[] loadFile(File file) throws IOException {
        InputStream is = new FileInputStream(file);

        long length = file.length();
        byte[] bytes = new byte[(int)length];

        int offset = 0;
        int numRead = 0;
        // read may return fewer bytes than requested, so it loops until the array is full or read
        // returns -1 at end of stream.
        while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
            offset += numRead;
        }

        // Hitting end of stream early means the file shrank while being read; the stream is closed
        // before the exception is thrown.
        if (offset < bytes.length) {
            is.close();
            throw new IOException("Could not completely read file " + file.getName());
        }

        is.close();
        return bytes;
    }

    // 上传录音识别并与原文比对打分
    public static void recognizeAndScore(final String fileName, final int page,
                                         final Handler handler, final LinkedList<String> cntspiltList, final JSONObject csonObject, KeyTimeBean keyTimeBean) throws Exception {
        File file = new File(fileName);
        URL url = new URL(serverURL);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        JSONObject params = new JSONObject();
        params.put("format", "pcm");
        params.put("rate", CommonRrecordParms.Common_SAMPLING_RATE);
        params.put("channel", "1");
        params.put("cuid", cuid);
        params.put("token", token);
        params.put("dev_pid", "1737");
        params.put("lan", "en");
        params.put("len", file.length());
        params.put("speech", Base64.encode(loadFile(file)));
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.setRequestProperty("baiduReg",String.valueOf(page));
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        DataOutputStream out = new DataOutputStream(connection.getOutputStream());
        out.writeBytes(params.toString());
        out.flush();
        out.close();

        toDoResult2(printResponse(connection), Integer.valueOf(connection.getRequestProperty("baiduReg")), handler, cntspiltList, csonObject,keyTimeBean);
    }

    /**
     * Scores one page by letters: each expected word adds its length to the total, and also to the
     * right count when it matches. Error 3302 clears the token and returns a zero score with the
     * raw text. Any other error marks every word red.
     */
    private static void toDoResult2(String result,int page,Handler handler,
                                   LinkedList<String> cntspiltList,JSONObject csonObject,KeyTimeBean keyTimeBean){
        if (commonUtils.isEmpty(result)) {
            Toast.makeText(RazChinaApplication.getInstance(),
                    "\u5f53\u524d\u7f51\u901f\u6709\u70b9\u6162,\u8bc6\u522b\u5931\u8d25", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> cstringbuilder= new ArrayList<>();
        String resultstr = "";
        // A page of 0, or one past the list size, throws IndexOutOfBoundsException.
        String orgcnt = cntspiltList.get(page - 1);
        BaiduRegBean regBean = JsonUtils.objectFromJson(result, BaiduRegBean.class);
        if (regBean.getErr_no() == 0) {
            List<String> resultlist = regBean.getResult();
            // With no result list, a one-word placeholder keeps the comparison loop running, so
            // the score is near zero instead of a crash.
            if (resultlist == null) {
                resultlist = new ArrayList<>();
                resultlist.add("a");
            }

            int i = 0;
            String bainduresult = "";
            Integer rightCount = 0;
            String htmlStr = "";
            int totalRCount = 0;

            // Strips markup, quotes and punctuation, turns line breaks and parentheses into
            // spaces, then splits on single spaces. Doubled spaces can still leave empty tokens,
            // and those add zero letters to both totals.
            String orgcntsplit[] = orgcnt.replace("<br/>", "").replace("<br>", "").replace("\u201c", "").replace("\u201d", "").replace(",", "")
                    .replace("?", "").replace("!", "").replace("\r\n", " ").replace("  ", " ").replace("(", " ")
                    .replace(")", " ").replace(".", "").trim()
                    .replace("-", "").replace("\u2019","").replace("\"","").split(" ");

            for (String te : orgcntsplit) {
                boolean flag = false;
                String single=te.toLowerCase();
                String mltpstrings="";
                try {
                    if (csonObject != null) {
                        // The config maps a lowercase word to accepted alternatives wrapped in
                        // dashes. A missing key throws JSONException, which leaves the list empty.
                        mltpstrings=csonObject.getString(single);
                    }
                } catch (JSONException e) {
                    mltpstrings="";
                }
                // 按位置比对识别结果中的单词，或匹配配置的替换词
                for (String rs : resultlist) {
                    // Matching is positional: the i-th expected word is compared only with the
                    // i-th word of each candidate transcript.
                    String orgcntsplitunit[] = rs.toLowerCase().replace(",", "").replace(".", "").trim().split(" ");
                    // Candidates shorter than the current position are skipped.
                    if (orgcntsplitunit.length < i + 1) continue;
                    String recognizedunit = orgcntsplitunit[i];

                    // A match is either an exact lowercase equality or the recognized word found
                    // in the alternatives as -word-; for example, "-color-colour-" accepts color.
                    if (recognizedunit.equals(single)||mltpstrings.contains("-"+ recognizedunit.trim()+"-")) {
                        flag = true;
                        break;
                    }
                }

                if (flag) {
                    rightCount += te.length();
                    bainduresult += "1,";
                } else {
                    bainduresult += "0,";
                }
                totalRCount += te.length();
                i++;
            }

            // Drops the trailing comma from the 1/0 string.
            if (bainduresult.length() > 1)
                bainduresult = bainduresult.substring(0, bainduresult.length() - 1);
            double finalrate = 0.0;
            // A zero letter total gives 0/0 = NaN, and the int cast below turns NaN into 0.
            finalrate = (Double.valueOf(String.valueOf(rightCount)) / Double.valueOf(String.valueOf(totalRCount))) * 100;
            String orgcntsplitStr[] = bainduresult.split(",");
            int hi = 0;

            // Each 1 or 0 lines up by index with orgcntsplit, because both were built from the
            // same loop.
            for (String bainduwodobj : orgcntsplitStr) {
                if ("1".equals(bainduwodobj)) {
                    LogUtils.e("htmlStrgreen " + "<font  color='green'  size='8'>888</font>&nbsp;&nbsp;" + "   orgcntsplit[hi]  " + orgcntsplit[hi]);
                    htmlStr += merge("<font  color='green'  size='8'>888</font>&nbsp;&nbsp;", orgcntsplit[hi]);
                } else {
                    LogUtils.e("htmlStrgreen " + "<font  color='green'  size='8'>888</font>&nbsp;&nbsp;" + "   orgcntsplit[hi]  " + orgcntsplit[hi]);
                    // Missed words are collected for the erroyList bundle entry.
                    cstringbuilder.add(orgcntsplit[hi]);
                    htmlStr += merge("<font color='red' size='8'>888</font>&nbsp;&nbsp;", orgcntsplit[hi]);
                }
                hi++;
            }
            // The percentage is truncated to an int before the grade lookup, so 74.9 is graded as
            // 74.
            int assessPoint=getAssessPoint((int) finalrate,keyTimeBean);
            resultstr = page + ";;" + String.valueOf((int) finalrate) + ";;" + String.valueOf(assessPoint) + ";;" + htmlStr;
        } else if(regBean.getErr_no()==3302){
            // Clears the token in memory and preferences; the score and grade are sent as 0
            // together with the unsplit original text.
            setTokenId("");
             resultstr = page + ";;" + String.valueOf(0) + ";;" + String.valueOf(0) + ";;" + orgcnt;
        }
        else {
            // Same cleaning as the success branch; every word is then marked red and added to the
            // missed list.
            String orgcntsplit[] = orgcnt.replace("<br/>", "").replace("<br>", "").replace("\u201c", "").replace("\u201d", "").replace(",", "")
                    .replace("?", "").replace("!", "").replace("\r\n", " ").replace("  ", " ").replace("(", " ")
                    .replace(")", " ").replace(".", "")
                    .trim().replace("-", "").replace("\u2019","").replace("\"","").split(" ");
            String htmlStr = "";
            int assessPoint = 0;
            for (String te : orgcntsplit) {
                te = te.replace(".", "").replace(",", "").trim();
                String htmlStrred = "<font color='red' size='8'>888</font>&nbsp;&nbsp;";
                cstringbuilder.add(te);
                htmlStr += merge(htmlStrred, te);
                // The result string is rebuilt on every pass, and the last pass holds the full
                // HTML.
                assessPoint = getAssessPoint(0,keyTimeBean);
                resultstr = page + ";;" + String.valueOf(0) + ";;" + String.valueOf(assessPoint) + ";;" + htmlStr;
            }

        }


            // The fields split back into page, percent, grade and HTML, in that order.
            String resultAry[] = resultstr.split(";;");
            Message msg = new Message();
            msg.what = 3000;
            msg.obj = resultAry;
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("erroyList", cstringbuilder);
            bundle.putStringArray("resultAry", resultAry);
            bundle.putString("resultReg", resultstr);
            msg.setData(bundle);
            handler.sendMessage(msg);




    }

    private static void toDoResult(String result, int page, Handler handler,
                                   LinkedList<String> cntspiltList, JSONObject csonObject, KeyTimeBean keyTimeBean)
    {
        if (commonUtils.isEmpty(result)) {
            Toast.makeText(RazChinaApplication.getInstance(),
                    "\u5f53\u524d\u7f51\u901f\u6709\u70b9\u6162,\u8bc6\u522b\u5931\u8d25", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> cstringbuilder= new ArrayList<>();
        String resultstr = "";
        String orgcnt = cntspiltList.get(page - 1);
        BaiduRegBean regBean = JsonUtils.objectFromJson(result, BaiduRegBean.class);
        if (regBean.getErr_no() == 0) {
            List<String> resultlist = regBean.getResult();
            if (resultlist == null) {
                resultlist = new ArrayList<>();
                resultlist.add("a");
            }
            String editstr = "";
            for (String se : resultlist) {
                se = se.toLowerCase().replace(",", "").replace(".", "").trim();
                editstr += se + " <br> ";
            }


            String bainduresult = "";
            Integer rightCount = 0;
            String htmlStr = "";
            int totalRCount = 0;
            orgcnt = orgcnt.replace("<br/>", "").replace("<br>", "").replace("\u201c", "").replace("\u201d", "").replace(",", "")
                    .replace("?", "").replace("!", "").replace("\r\n", " ").replace("  ", " ").replace("(", " ")
                    .replace(")", " ").replace(".", "").toLowerCase().trim()
                    .replace("-", "").replace("\u2019", "").replace("\"", "");
            String orgcntsplit[] = orgcnt.split(" ");

            for (String te : orgcntsplit) {
                boolean flag = false;
                te = te.toLowerCase().replace(".", "").replace(",", "").trim();
                String mltstrings = "";
                try {
                    if (csonObject != null) {
                        mltstrings = csonObject.getString(te);
                    }
                } catch (JSONException e) {
                    mltstrings = "";
                }
                if (commonUtils.isEmpty(mltstrings)) {
                    mltstrings = "";
                } else {
                    LogUtils.e("tihz  " + mltstrings);

                }

                // 短句按位置比对，长句在全部识别结果中查找
                if (orgcntsplit.length < 5) {

                    for (String rs : resultlist) {
                        String orgcntsplitunit[] = rs.toLowerCase().replace(",", "").replace(".", "").trim().split(" ");
                        // For sentences under five words, totalRCount serves as the position index
                        // rather than a total, and it advances once per expected word.
                        if (orgcntsplitunit.length < totalRCount + 1) continue;
                        String cntspltunit = orgcntsplitunit[totalRCount];
                        // contains accepts substrings, so a recognized "cats" matches an expected
                        // "cat".
                        if (cntspltunit.contains(te) || mltstrings.contains("-" + cntspltunit.trim() + "-")) {
                            flag = true;
                            break;
                        }
                    }
                    totalRCount++;
                } else {
                    // For five or more words, position is ignored and any word of any candidate
                    // may match.
                    for (String rs : resultlist) {
                        rs = rs.toLowerCase().replace(",", "").replace(".", "").trim();
                        String orgcntsplitunit[] = rs.split(" ");
                        for (String cntspltunit : orgcntsplitunit) {
                            if (cntspltunit.contains(te) || mltstrings.contains("-" + cntspltunit.trim() + "-")) {
                                flag = true;
                                break;
                            }
                        }
                    }
                }


                if (flag) {
                    rightCount++;
                    bainduresult += "1,";
                } else {
                    bainduresult += "0,";
                }

            }

            if (bainduresult.length() > 1)
                bainduresult = bainduresult.substring(0, bainduresult.length() - 1);
            double finalrate = 0.0;
            // The denominator is the token count of the cleaned sentence; 3 matches of 6 give 50.
            finalrate = (Double.valueOf(String.valueOf(rightCount)) / Double.valueOf(String.valueOf(orgcnt.split(" ").length))) * 100;
            String orgcntsplitStr[] = bainduresult.split(",");
            int hi = 0;

            for (String bainduwodobj : orgcntsplitStr) {
                if ("1".equals(bainduwodobj)) {
                    LogUtils.e("htmlStrgreen " + "<font  color='green'  size='15'>888</font>&nbsp;&nbsp;" + "   orgcntsplit[hi]  " + orgcntsplit[hi]);
                    htmlStr += merge("<font  color='green'  size='15'>888</font>&nbsp;&nbsp;", orgcntsplit[hi]);
                } else {
                    LogUtils.e("htmlStrgreen " + "<font  color='green'  size='15'>888</font>&nbsp;&nbsp;" + "   orgcntsplit[hi]  " + orgcntsplit[hi]);
                    cstringbuilder.add(orgcntsplit[hi]);
                    htmlStr += merge("<font color='red' size='15'>888</font>&nbsp;&nbsp;", orgcntsplit[hi]);
                }
                hi++;
            }
            int assessPoint = getAssessPoint((int) finalrate, keyTimeBean);
            resultstr = page + ";;" + String.valueOf((int) finalrate) + ";;" + String.valueOf(assessPoint) + ";;" + htmlStr;
        }
        else if(regBean.getErr_no()==3302){
            // Here orgcnt is still uncleaned, so the raw page text is returned.
            setTokenId("");
            resultstr = page + ";;" + String.valueOf(0) + ";;" + String.valueOf(0) + ";;" + orgcnt;
        }
        else {
            orgcnt = orgcnt.replace("<br/>", "").replace("<br>", "").replace("\u201c", "").replace("\u201d", "").replace(",", "")
                    .replace("?", "").replace("!", "").replace("\r\n", " ").replace("  ", " ").replace("(", " ")
                    .replace(")", " ").replace(".", "").toLowerCase().trim()
                    .replace("-", "").replace("\u2019", "").replace("\"", "");
            String orgcntsplit[] = orgcnt.split(" ");
            String htmlStr = "";
            int assessPoint = 0;
            for (String te : orgcntsplit) {
                te = te.toLowerCase().replace(".", "").replace(",", "").trim();
                String htmlStrred = "<font color='red' size='15'>888</font>&nbsp;&nbsp;";
                cstringbuilder.add(te);
                htmlStr += merge(htmlStrred, te);
                assessPoint = getAssessPoint(0, keyTimeBean);
                resultstr = page + ";;" + String.valueOf(0) + ";;" + String.valueOf(assessPoint) + ";;" + htmlStr;
            }

        }


            String resultAry[] = resultstr.split(";;");
            Message msg = new Message();
            msg.what = 3000;
            msg.obj = resultAry;
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("erroyList", cstringbuilder);
            bundle.putStringArray("resultAry", resultAry);
            bundle.putString("resultReg", resultstr);
            msg.setData(bundle);
            handler.sendMessage(msg);




    }


    //格式化文本
    public static String merge(String template,Object... values){
        // Replaces the first 888 in the template with each value in turn, and a null value removes
        // the marker instead. Because replaceFirst treats its replacement as a regex replacement,
        // a $ or backslash in a value is read as a group reference or escape.
        for (Object v : values){
            if(v!=null&&v.toString()!=null)
                template = template.replaceFirst("888",v.toString());
            else
                template = template.replaceFirst("888","");
        }
        return template;
    }

  /**
   * Maps a percentage to a grade. With a configured point list, the first range satisfying min <
   * rate <= max wins, so min 60 and max 80 accept 80 but not 60, and no match returns 0. Values
   * that are not numeric throw NumberFormatException.
   */
  private static Integer getAssessPoint(int finalrate,KeyTimeBean keyTimeBean){
       if(keyTimeBean!=null&&keyTimeBean.getPointList()!=null){
           for (KeyTimeBean.PointListBean pointList :keyTimeBean.getPointList()){
               int min=Integer.parseInt(pointList.getMin());
               int max=Integer.parseInt(pointList.getMax());
               if(finalrate>min&&finalrate<=max){
                   return Integer.parseInt(pointList.getPoint());
               }
           }
       }
       else {
           //如果没有配置
           int assess = 0;
           if(finalrate==0){
               //没有结果 直接返回0
               return  assess;
           }
           if (finalrate<40) {
               assess = 1;

           } else if (finalrate>=40 && finalrate <75) {
               assess = 2;
           } else if (finalrate>=75) {
               assess = 3;
           }
           return  assess;
       }
       return  0;
  }


  // 组装语音合成参数，但并不发送请求
  public static void requestSynthesis(String synContent) {
      // Any exception while building the parameters is printed and swallowed, so callers never see
      // a failure.
      try {
          URL url = new URL(serverURL);
          HttpURLConnection connection = (HttpURLConnection)url.openConnection();
          JSONObject params = new JSONObject();
          params.put("tex", synContent);
          params.put("tok", token);
          params.put("cuid",cuid);
          params.put("ctp","1");
          params.put("lan","zh");
          params.put("spd",5);

      } catch (Exception e) {
          e.printStackTrace();
      }
  }

}
