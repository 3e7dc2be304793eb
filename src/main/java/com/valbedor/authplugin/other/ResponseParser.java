/*
 * A SAX handler that gathers each element's text and, when the element closes, routes the value by
 * element name and by the current mode. respCode and respDesc reach the Result in every mode.
 * Other elements go into CPGlobaInfo statics or the CardInfo, and in MODE_RESULT and MODE_SMS they
 * are ignored. Callers set the mode, call parse, and then read getResult and getCardInfo.
 */
package com.valbedor.authplugin.other;

import com.valbedor.authplugin.util.CPGlobaInfo;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.Reader;

import javax.xml.parsers.SAXParserFactory;

/**
 * <报文解析> 解析 <CpPay> 报文。各类应答都带 respCode/respDesc；
 * 按模式另取：5 启动报文（商户、卡、持卡人），1 初始化应答（会话、密钥、鉴权方式），6 卡BIN应答，2 短信应答
 */
public class ResponseParser extends DefaultHandler {

    public static final int MODE_RESULT = 0;

    public static final int MODE_INIT = 1;

    public static final int MODE_SMS = 2;

    public static final int MODE_LAUNCH = 5;

    public static final int MODE_CARD_BIN = 6;

    /**
     * Starts as MODE_RESULT and keeps the last value set, so a reused parser keeps parsing in its
     * previous mode until the mode is changed.
     */
    private int mode = MODE_RESULT;

    private Result result;

    private CardInfo cardInfo;

    /**
     * Holds the text of the element being read. It is cleared at every start and end tag, so a
     * parent's value holds only the text after its last child.
     */
    private final StringBuilder text = new StringBuilder();

    public void setParseMode(int mode) {
        this.mode = mode;
    }

    /**
     * This setter and the next two assign the same mode field as setParseMode.
     */
    public void setParseType(int mode) {
        this.mode = mode;
    }

    public void setMessageType(int mode) {
        this.mode = mode;
    }

    public void setStage(int mode) {
        this.mode = mode;
    }

    public void parse(Reader reader) throws Exception {
        // New objects on each parse keep a previous reply's values out. If the parse throws, the
        // fields already read stay in these objects and in CPGlobaInfo.
        result = new Result(new EmptyMarker());
        cardInfo = new CardInfo(new EmptyMarker());
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(reader), this);
    }

    public Result getResult() {
        return result;
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // SAX may split one element's text over several calls, so each chunk is appended.
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        // The factory's default parser is not namespace-aware, so qName carries the name and
        // localName may be empty, hence the fallback.
        String name = qName != null && qName.length() > 0 ? qName : localName;
        String value = text.toString().trim();
        text.setLength(0);
        if ("respCode".equals(name)) {
            result.setCode(value);
        } else if ("respDesc".equals(name)) {
            result.setMessage(value);
        } else if (mode == MODE_LAUNCH) {
            launchField(name, value);
        } else if (mode == MODE_INIT) {
            initField(name, value);
        } else if (mode == MODE_CARD_BIN) {
            cardBinField(name, value);
        }
    }

    private void launchField(String name, String value) {
        // One value is written to every alias field, so a page that reads any of the names sees
        // it.
        if ("appSysId".equals(name)) {
            // 商户系统编号
            CPGlobaInfo.appSysId = value;
            CPGlobaInfo.merchantId = value;
            CPGlobaInfo.merchantNo = value;
        } else if ("cardNo".equals(name)) {
            CPGlobaInfo.cardNo = value;
        } else if ("certType".equals(name)) {
            CPGlobaInfo.certType = value;
            CPGlobaInfo.idType = value;
        } else if ("certNo".equals(name)) {
            CPGlobaInfo.certNo = value;
            CPGlobaInfo.idNo = value;
        } else if ("usrName".equals(name)) {
            CPGlobaInfo.usrName = value;
            CPGlobaInfo.name = value;
        } else if ("cardPhone".equals(name)) {
            CPGlobaInfo.cardPhone = value;
            CPGlobaInfo.phone = value;
            CPGlobaInfo.phoneNumber = value;
        } else if ("sign".equals(name)) {
            CPGlobaInfo.sign = value;
        } else if ("orderNo".equals(name)) {
            CPGlobaInfo.orderNo = value;
        } else if ("txnNo".equals(name)) {
            CPGlobaInfo.txnNo = value;
        } else if ("title".equals(name)) {
            CPGlobaInfo.title = value;
        }
    }

    private void initField(String name, String value) {
        if ("sessionId".equals(name)) {
            CPGlobaInfo.sessionId = value;
        } else if ("pluginSerialNo".equals(name)) {
            CPGlobaInfo.pluginSerialNo = value;
        } else if ("encryptKey".equals(name)) {
            CPGlobaInfo.encryptKey = value;
        } else if ("authType".equals(name)) {
            CPGlobaInfo.authType = value;
        } else if ("authPayFlag".equals(name)) {
            CPGlobaInfo.authPayFlag = value;
        }
    }

    private void cardBinField(String name, String value) {
        if ("cardType".equals(name)) {
            cardInfo.setCardType(value);
        } else if ("bankName".equals(name)) {
            cardInfo.setBankName(value);
        } else if ("bankCode".equals(name)) {
            CPGlobaInfo.bankCode = value;
        } else if ("cardBinFlag".equals(name)) {
            // The flag goes both to CPGlobaInfo and to the CardInfo extra.
            CPGlobaInfo.cardBinFlag = value;
            cardInfo.setExtra(value);
        }
    }
}
