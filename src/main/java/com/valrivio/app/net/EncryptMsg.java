package com.valrivio.app.net;

import com.benz.common.utils.EncodeUtils;
import com.valrivio.app.entity.message.client.suport.MessageType;
import com.umeng.socialize.net.utils.Base64;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class EncryptMsg
{

    public static final String MSG_KEY = "YOUR_MSG_KEY";

    /**
     * 时间戳格式化.
     *
     * @return
     */
    public static String getTimestamp()
    {
        // 时间戳如：20141222102329
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat( "yyyyMMddHHmmss" );
        return simpleDateFormat.format( new Date() );
    }

    /**
     * 产生随机5位数.
     *
     * @return
     */
    public static int getRandomNum()
    {
        // 产生随机5位数
        double random = Math.random();
        random = 1 + random * 99999;
        return (int) random;
    }

    /**
     * 格式化5位数, 随机字符串不足5位者前面以0补齐.
     *
     * @param randomNum
     * @return
     */
    public static String getRandomStr( int randomNum )
    {
        String ranString = randomNum + "";
        int length = ranString.length();
        int fillNum = 5 - length;
        if ( fillNum == 0 )
            return ranString;
        StringBuffer sBuffer = new StringBuffer();
        for ( int i = 0; i < fillNum; i++ )
        {
            sBuffer.append( "0" );
        }
        return sBuffer.append( ranString ).toString();
    }

    /**
     * 获取msgId，产生规则为：每个客户端体统标识+时间戳+随机数
     *
     * @return
     */
    public static String getMsgId()
    {
        // newMsgId时间戳如：20141222102329
        String rString = getRandomStr( getRandomNum() );
        // android + 时间戳 + 5位随机数
        return "android" + getTimestamp() + rString;
    }

    /**
     * json字符串排序.
     *
     * @param inJsonStr
     * @return
     */
    public static String sortJsonStringByAscii( String inJsonStr )
    {
        if ( inJsonStr == null || inJsonStr.length() <= 0 )
        {
            return null;
        }
        // 去掉json字符串两边的花括号
        String jsonStr = inJsonStr.replaceAll( "^\\{|\\}$", "" );

        String[] strings = jsonStr.split( "," );
        // 字符串数组排序
        Arrays.sort( strings );
        int length = strings.length;
        StringBuilder stringBuilder = new StringBuilder( length );
        for ( int i = 0; i < length; i++ )
        {
            if ( strings[i] != null )
            {
                stringBuilder.append( strings[i] );
                if ( i < length - 1 )
                    stringBuilder.append( "," );
            }
        }

        return "{" + stringBuilder.toString() + "}";
    }

    /**
     * 将json结果转成md5字符串.
     *
     * @param msgType
     * @param json
     * @param msgId
     * @param timestamp
     * @return
     */
    public static String getMd5Str( MessageType msgType, String json, String msgId, String timestamp )
    {
        String jsonResult = null;
        String msgBody = null;
        try
        {
            jsonResult = sortJsonStringByAscii( json );
            // json base64 encode
            msgBody = Base64.encodeBase64String( jsonResult.getBytes( "UTF-8" ) );
        }
        catch ( UnsupportedEncodingException e )
        {
            e.printStackTrace();
        }

        // 签名规则：msgId + 时间戳 + 消息类型 + 消息体 + 私钥
        String signStr = msgId + timestamp + msgType.name() + msgBody + MSG_KEY;

        return EncodeUtils.md5( signStr );
    }
    public static class CommonStringUtils {
        private static final int PAD_LIMIT = 8192;

        /**
         * 字符是否为null或长度为0.
         *
         * @param s
         * @return
         */
        public static boolean isEmpty( String s )
        {
            return s == null || s.length() == 0;
        }

        /**
         * 反序字符串.
         *
         * @param str
         * @return
         */
        public static String reverse( String str )
        {
            return str == null ? null : new StringBuilder( str ).reverse().toString();
        }

        /**
         * Returns padding using the specified delimiter repeated to a given length.
         *
         * @param repeat 要填补的长度
         * @param padChar char 填充字符
         * @return 填补后的String
         * @throws IndexOutOfBoundsException 如果repeat是negative值
         */
        private static String padding( int repeat, char padChar ) throws IndexOutOfBoundsException
        {
            if ( repeat < 0 )
            {
                throw new IndexOutOfBoundsException( "Cannot pad a negative amount: " + repeat );
            }
            final char[] buf = new char[repeat];
            for ( int i = 0; i < buf.length; i++ )
            {
                buf[i] = padChar;
            }
            return new String( buf );
        }

        /**
         * 以给定char填补String.    如果String小于指定长度的size，前面填补该char，不足部分重复填补. 如果String大于等于指定长度的size，返回原String.
         * 如果String为null，返回null.
         * </p>
         *
         * <p/>
         * <pre>
         * StringUtils.leftPad(null, *, *)      = null
         * StringUtils.leftPad("", 3, 'z')      = "zzz"
         * StringUtils.leftPad("bat", 3, 'z')   = "bat"
         * StringUtils.leftPad("bat", 5, 'z')   = "zzbat"
         * StringUtils.leftPad("bat", 1, 'z')   = "bat"
         * StringUtils.leftPad("bat", -1, 'z')  = "bat"
         * </pre>
         * </p>
         *
         * @param str 原String
         * @param size 填补后String的长度
         * @param padChar 填补的char
         * @return 填补后的String
         */
        public static String leftPad( String str, int size, char padChar )
        {
            if ( str == null )
            {
                return null;
            }
            final int pads = size - str.length();
            if ( pads <= 0 )
            {
                return str; // returns original String when possible
            }
            if ( pads > PAD_LIMIT )
            {
                return leftPad( str, size, String.valueOf( padChar ) );
            }
            return padding( pads, padChar ).concat( str );
        }

        /**
         * 以给定String填补String. 如果String小于指定长度的size，前面填补给定String，不足部分重复填补. 如果String大于等于指定长度的size，返回原String.
         * 如果String为null，返回null. 如果给定String为null or String of zero length，以空格填补.
         * </p>
         *
         * <p/>
         * <pre>
         * StringUtils.leftPad(null, *, *)      = null
         * StringUtils.leftPad("", 3, "z")      = "zzz"
         * StringUtils.leftPad("bat", 3, "yz")  = "bat"
         * StringUtils.leftPad("bat", 5, "yz")  = "yzbat"
         * StringUtils.leftPad("bat", 8, "abc") = "abcabcbat"
         * StringUtils.leftPad("bat", 1, "yz")  = "bat"
         * StringUtils.leftPad("bat", -1, "yz") = "bat"
         * StringUtils.leftPad("bat", 5, null)  = "  bat"
         * StringUtils.leftPad("bat", 5, "")    = "  bat"
         * </pre>
         * </p>
         *
         * @param str 原String
         * @param size 填补后String的长度
         * @param padStr 填补的String
         * @return 填补后的String
         */
        public static String leftPad( String str, int size, String padStr )
        {
            if ( str == null )
            {
                return null;
            }
            if ( isEmpty( padStr ) )
            {
                padStr = " ";
            }
            final int padLen = padStr.length();
            final int strLen = str.length();
            final int pads = size - strLen;
            if ( pads <= 0 )
            {
                return str; // returns original String when possible
            }
            if ( padLen == 1 && pads <= PAD_LIMIT )
            {
                return leftPad( str, size, padStr.charAt( 0 ) );
            }

            if ( pads == padLen )
            {
                return padStr.concat( str );
            }
            else if ( pads < padLen )
            {
                return padStr.substring( 0, pads ).concat( str );
            }
            else
            {
                final char[] padding = new char[pads];
                final char[] padChars = padStr.toCharArray();
                for ( int i = 0; i < pads; i++ )
                {
                    padding[i] = padChars[i % padLen];
                }
                return new String( padding ).concat( str );
            }
        }
    }
    
    public static String getBase64RequestMsg( String msg )
    {
        String encoded = null;
        try
        {
            encoded = Base64.encodeBase64String( msg.getBytes( "UTF-8" ) );
        }
        catch ( UnsupportedEncodingException e1 )
        {
            e1.printStackTrace();
        }
        msg = encoded.replace( "=", "" );
        int len = msg.length();
        String r;
        if ( len < 1000 )
        {
            r = Integer.toString( len % 128, 16 );
        }
        else if ( len < 10000 )
        {
            r = Integer.toString( len % 1024, 16 );
        }
        else
        {
            r = Integer.toString( len % 4095, 16 );
        }
        r = CommonStringUtils.leftPad( r, 3, 'x' );
        msg = CommonStringUtils.reverse( msg );
        msg = msg.charAt( 0 ) + r + msg.substring( 1 );
        return msg;
    }
}
