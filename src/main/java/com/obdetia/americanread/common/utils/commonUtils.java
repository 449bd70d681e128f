/*
 * Stateless static helpers for strings, dates, zip extraction and account type. The string checks
 * (isEmpty, isNumeric, strJudgeNS, isChinaPhone) each test one pattern. noNull and ifOrgStu reuse
 * isEmpty, so the text null counts as empty in them too. upZipFile writes each entry under a
 * target folder, converting names between ISO-8859-1 and GB2312. ToDBC maps full-width characters
 * to their ASCII forms.
 */
package com.obdetia.americanread.common.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class commonUtils {
    /**
     * Both charset names are used only by upZipFile, to reread path bytes for Chinese entry names.
     */
    private static final String ENCODE_8859_1 = "8859_1";
    private final static String ENCODE_GB2312 = "GB2312";
    private static final int BUFF_SIZE = 1024 * 1024; //1M Byte

    //判断学生机构账号 是  B 还是 C
    public static String ifOrgStu(){
        String ifOrg="B";
        // An org id that is empty, the text null, or 7000000000 gives C; any other value gives B.
        if (isEmpty(sharedPref.getPrefInstance().getUserOrgid())||sharedPref.getPrefInstance().getUserOrgid().equals("7000000000")){
            ifOrg="C";
        }else {
            LogUtils.e("org_id  "+sharedPref.getPrefInstance().getUserOrgid());
            ifOrg="B";
        }
        return ifOrg;
    }
    /**
     * 判断字符串是否同时包含字母和数字
     * @param str
     * @return boolean
     * true : 同时包含字母和数字
     * false : 为null，或缺少字母或数字
     */
    public static boolean strJudgeNS(String str){
        if (str==null){
            return false;
        }
        boolean isDigit = false;//定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;//定义一个boolean值，用来表示是否包含字母
        // Character.isLetter accepts non-Latin letters too, so a string such as 中1 returns true.
        for (int i = 0; i < str.length(); i++) {   //循环遍历字符串
            if (Character.isDigit(str.charAt(i))) {                //用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            }
            if (Character.isLetter(str.charAt(i))) {              //用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }

        if (isDigit==true&&isLetter==true) {
            return true;
        } else {
            return false;
        }
    }
    /**验证手机*/
    public static boolean isChinaPhone(String num) throws PatternSyntaxException {
        // Matches exactly 11 digits, whose first three must fit one of the listed prefixes; 15
        // followed by 4 is rejected.
        String reg = "^((13[0-9])|(15[^4])|(18[0235-9])|(17[0-8])|(147))\\d{8}$";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(num);
        return matcher.matches();
    }


    /**
     * 判断字符串是否为 null、"null" 或 ""
     * @param str  要判断的字符串
     * @return true/false
     */
    public static boolean isEmpty(String str) {
        // The literal string null is treated as empty, besides a null reference and "".
        return str == null || "null".equals(str) || TextUtils.isEmpty(str);
    }

    /**
     * 处理null
     * 如果字符串是null 那么就处理为""
     */
    public static String noNull(String str) {
        String retstr = "";
        // Both null and the text null come back as "".
        if (!commonUtils.isEmpty(str)) {
            retstr = str;
        }
        return retstr;
    }

    /**
     * 字符串比较，"aa" 排在最前，其余按 compareTo 比较
     *
     * @param str1 字符串1
     * @param str2 字符串2
     */
    public static Integer stringCompare(String str1, String str2) {
        Integer Order = 0;
        Integer Numstr1 = 0;
        String aa="aa";
        // aa sorts before everything else: (aa, b) gives -1, (b, aa) gives 1, and (aa, aa) gives
        // 0. All other pairs use String.compareTo.
        if (aa.equals(str1)) {
            if (!aa.equals(str2)) {
                Order = -1;
            }
        } else {
            if (aa.equals(str2)) {
                Order = 1;
            } else {
                Numstr1 = str1.compareTo(str2);
                Order = Numstr1;
            }

        }
        return Order;
    }

//    判断是否是数字
    public static boolean isNumeric(String str){
        // The star lets the empty string match, so isNumeric("") is true, while 12a is false and
        // -1 is false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    /**
     * @param path 路径 带文件名称 如/sdsfsd/sdg.js  返回sdg.js
     * @return
     */
    public static String getFileName(String path){
        String name=null;
        // split drops trailing empty pieces: a/b/ gives b, "" gives "", and / yields an empty
        // array, so null is returned.
        String[] names=path.split("/");
        if(names.length>0){
            name=names[names.length-1];
        }
        return name;
    }
    public static void upZipFile(File zipFile, String folderPath) throws IOException {

        File desDir = new File(folderPath);
        if (!desDir.exists()) {
            desDir.mkdirs();
            // chmod runs only when the folder had to be created; an existing folder keeps its
            // permissions.
            RootUtils.runCommand("chmod 777 "+folderPath,false);
        }
        ZipFile zf = new ZipFile(zipFile);
        try {
        //ZipEntry存储ZIP文件条目的信息
        for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());

            // 跳过解压后会落在目标目录之外的条目
            String entryPath = new File(desDir, entry.getName()).getCanonicalPath();
            // The separator suffix also skips an entry that resolves to desDir itself, besides
            // names such as ../x that resolve outside it.
            if (!entryPath.startsWith(desDir.getCanonicalPath() + File.separator)) {
                continue;
            }

            InputStream stream = zf.getInputStream(entry);
            try {
            String str = folderPath + File.separator + entry.getName();

            // When the path fits ISO-8859-1, its bytes are reread as GB2312, so names stored in
            // GB2312 show as Chinese. Pure ASCII paths come out unchanged.
            if (StandardCharsets.ISO_8859_1.newEncoder().canEncode(str)) {
                str = new String(str.getBytes(ENCODE_8859_1), ENCODE_GB2312);
            }
            // 用GB2312 编码可以显示中文
            File desFile = new File(str);
            // Existing directories are left alone, and existing files are overwritten, since
            // FileOutputStream truncates them.
            if (!desFile.exists()) {
                if (entry.isDirectory()) {
                    desFile.mkdirs();
                    continue;
                } else {
                    desFile.getParentFile().mkdirs();
                    desFile.createNewFile();
                }
            }
            if (!desFile.isDirectory()) {
                OutputStream os = new FileOutputStream(desFile);
                try {
                // A 1 MB buffer is allocated for every file entry.
                byte[] buffer = new byte[BUFF_SIZE];
                int realLength;
                while ((realLength = stream.read(buffer)) > 0) {
                    os.write(buffer, 0, realLength);
                }
                } finally {
                    os.close();
                }
            }
            } finally {
                stream.close();
            }
        }
        } finally {
            zf.close();
        }
    }


    /**
     * 获取时间中的秒
     *
     * @param date
     * @return
     */
    public static int getSecond(Date date) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance uses the default time zone and locale, so the field reflects local
        // time.
        calendar.setTime(date);
        return calendar.get(Calendar.SECOND);
    }

    /**
     * 获取时间中的分钟
     *
     * @param date
     * @return
     */
    public static int getMinute(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MINUTE);
    }


    /**
     * 全角转半角
     *
     * @param input
     * @return
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is the ideographic space and becomes a plain space. Characters from 65281 to
            // 65374 shift down by 65248, e.g. full-width A (65313) becomes 65, which is A.
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
}
