/*
 * Lazily created singleton that turns raw numbers into display strings with two decimals:
 * distances in metres become kilometre strings ending in "km", and whole amounts in hundredths
 * become plain decimal strings.
 */
package com.alvolix.distributor.util;

import java.text.DecimalFormat;

/**
 * 公里工具类
 */
public class KmUtil {
    private static KmUtil mKmUtil;

    public static KmUtil getInstance(){
        if(mKmUtil==null){
            mKmUtil=new KmUtil();
        }
        return mKmUtil;

    }

    /**
     * 以米为单位的距离转换成公里显示字符串
     * @param distanceCompanyToUser 距离(米)
     * @return 如 0.50km
     */
    public String getDistance(float distanceCompanyToUser){
        String distanceStr;
        DecimalFormat decimalFormat=new DecimalFormat("#.00");
        float distanceDouble= distanceCompanyToUser / 1000f;
        distanceStr = decimalFormat.format(distanceDouble);
        // The pattern "#.00" drops the leading zero, so 500 m formats as ".50" and gets "0"
        // prepended to give "0.50km"; 999.6 m rounds to "1.00", which starts with "1", so nothing
        // is added.
        if(distanceDouble < 1 && !distanceStr.startsWith("1")){
            distanceStr = "0"+distanceStr +"km";
        }else {
            distanceStr = distanceStr +"km";
        }
        return distanceStr;
    }

    /**
     * 整形金额传入转成显示字符串
     * @param moneyOld 单位为分，如 999
     * @return  9.99
     */
    public String getMoney(Integer moneyOld){
        String money;
        float moneyF = moneyOld/100f;
        DecimalFormat decimalFormat=new DecimalFormat("#.00");
        money = decimalFormat.format(moneyF);
        // 50 becomes 0.5, formatted as ".50", then "0.50"; 999 gives "9.99" unchanged.
        if(moneyF < 1){
            money = "0"+money;
        }
        return money;
    }
}
