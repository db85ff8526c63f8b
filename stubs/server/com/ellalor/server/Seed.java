// Stand-in data for the gateway stand-in: the catalogue and settings the app cannot create itself. ${base} = the server's own address.
package com.ellalor.server;

final class Seed {
    static final String JSON = """
        {"oilPrice": 6.5, "awardParam": 0.1, "passengerAward": 0.05, "discountCap": 0.1, "defaultRate": 2, "maxRate": 10,
         "monthMaxDistance": 3000, "stageType": 3,
         "setting": {"oliPackageList": ["1,3个月,3,1200,9.5,1140", "2,6个月,6,2400,9,2160", "3,12个月,12,4800,8.5,4080"],
           "unicomRateList": ["1,1G,1,10", "2,3G,3,25", "3,5G,5,40"],
           "oilDesc": "每充200元立减8元，再享9.5折", "oilDiscountRate": "0.95", "oilDiscountAmount": "8",
           "withDrawFeeRate": "0", "withDrawMinAmount": "1.25", "withDrawMaxAmount": "50",
           "help30List": "help/list.html", "help30Article": "help/${helpid}.html",
           "ossBucketName": "ellalor", "appClientIntervalSecond": 5, "ossKey": "stand-in-key", "ossId": "stand-in-id",
           "ossEndPoint": "${base}", "cdnUrl": "${base}/ellalor/", "reportUrl": "${base}/", "ossPathPrefix": "img",
           "gasStationSearchKeyword": "加油站", "gasStationSearchRadius": "5000", "gasStationSearchKeywordMore": "中石化",
           "isUseInstallment": true, "myOilFaqs": "${base}/faq.html", "oilInstructionUrl": "${base}/oil.html",
           "oilServiceAgreement": "${base}/oilAgreement.html", "ratePayRateNotice": "购买后当月生效",
           "translate": {"driverAuthUrl": "driverAuth.html", "signContractUrl": "signContract.html",
             "mybank_signContractUrl": "signContract.html", "tonglianLoadUrl": "tonglian.html", "andSignContract": "false",
             "buyPadUrl": "buyPad.html", "mybank_buyPadUrl": "mybankBuyPad.html",
             "product_introduction_page": "${base}/product.html", "product_protocol_page": "${base}/protocol.html",
             "help_padbind_page": "${base}/padbind.html", "help_insurance_page": "${base}/insurance.html",
             "agreement_installment_page": "${base}/installment.html", "breach_clause_page": "${base}/breach.html",
             "jinshang_breach_clause_page": "${base}/breach.html", "mybank_breach_clause_page": "${base}/breach.html",
             "peccancy_query_url": "${base}/peccancy.html", "rate_end_notice": "每月流量于27日0点重置",
             "cardowner_exchange_oilcard_title_v310": "我用里程换了油", "cardowner_exchange_oilcard_page_v310": "${base}/share.html",
             "passenger_withdrawals_title": "乘车也能赚钱", "passenger_withdrawals_page": "${base}/share.html"}},
         "version": {"id": 1, "androidVersion": "0", "androidDownloadUrl": "${base}/app.apk", "androidIsForce": 0},
         "activity": {"isShow": false, "activity_index_url": "${base}/activity.html", "activity_share_title": "活动中心",
           "activity_share_content": "", "activity_share_icon": "${base}/activity.png", "activity_share_url": "${base}/activity.html",
           "activity_alert_imge": "${base}/activity.jpg"},
         "product": {"productName": "星驰Pad", "gifts": ["车载支架", "数据线"],
           "dingdingpai": {"name": "叮叮拍", "currentPrice": "199", "originPrice": "299", "remark": "行车记录仪"},
           "productPlans": [{"type": "A", "title": "返油套餐A", "desc": "购车即返油", "price": "2880", "planItems": ["12个月返还等值油费", "每月赠送流量"]},
             {"type": "B", "title": "返油套餐B", "desc": "里程返油", "price": "1980", "planItems": ["行驶里程兑换油卡", "每月赠送流量"]}]},
         "adverts": [{"advertid": 1, "advertType": 31, "role": "driver", "imageUrl": "${base}/ad/1.jpg", "advertPushUrl": "${base}/ad/1.html"},
           {"advertid": 2, "advertType": 31, "role": "passenger", "imageUrl": "${base}/ad/2.jpg", "advertPushUrl": "${base}/ad/2.html"},
           {"advertid": 3, "advertType": 32, "role": "driver", "imageUrl": "${base}/ad/3.jpg", "advertPushUrl": "${base}/ad/3.html"},
           {"advertid": 4, "advertType": 32, "role": "passenger", "imageUrl": "${base}/ad/4.jpg", "advertPushUrl": "${base}/ad/4.html"},
           {"advertid": 5, "advertType": 33, "role": "driver", "imageUrl": "${base}/ad/5.jpg", "advertPushUrl": "${base}/ad/5.html"},
           {"advertid": 6, "advertType": 0, "role": "blink", "imageUrl": "${base}/ad/6.jpg", "advertPushUrl": "${base}/ad/6.html"}],
         "messages": [{"id": 1, "type": 1, "interval": "2017-03-01", "message": "{\\"title\\":\\"系统通知\\",\\"content\\":\\"欢迎使用\\",\\"url\\":\\"\\"}"},
           {"id": 2, "type": 3, "interval": "2017-03-02", "message": "{\\"title\\":\\"活动通知\\",\\"content\\":\\"里程返油活动\\",\\"url\\":\\"${base}/activity.html\\"}"}],
         "outlets": [{"id": 1, "companyName": "星驰服务网点(朝阳)", "address": "北京市朝阳区建国路1号", "personMobilePhone": "01065000001",
             "latitude": 39.9087, "longitude": 116.4605, "imageCompanyFront": "outlet/1.jpg"},
           {"id": 2, "companyName": "星驰服务网点(海淀)", "address": "北京市海淀区中关村大街2号", "personMobilePhone": "01062000002",
             "latitude": 39.9834, "longitude": 116.3162, "imageCompanyFront": "outlet/2.jpg"}],
         "banks": [{"bankName": "中国工商银行", "bankCde": "ICBC"}, {"bankName": "中国建设银行", "bankCde": "CCB"},
           {"bankName": "招商银行", "bankCde": "CMB"}]}
        """;

    private Seed() {
    }
}
