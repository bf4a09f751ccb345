/*
 * Checks the XML that XMLProduct builds for cloud requests and the results that SDKFunctions
 * returns for cloud replies. Request tests compare exact strings, including attribute escaping and
 * the XML declaration. Reply tests feed declared UTF-8 XML through the xml helper and check the
 * filled beans and the returned codes, where 0 means success. The last test covers failing result
 * codes and the code 8 returned for replies that are not the expected XML.
 */
package com.ixralin.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixralin.bean.ShareUserBean;
import com.ixralin.bean.UserBean;
import com.ixralin.bean.XMLBean;
import com.ixralin.device.SmartDevice;
import com.ixralin.tools.Encrypt.MD5;
import com.ixralin.utils.AliParamsUtil;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The cloud's XML forms: the requests XMLProduct builds and the replies SDKFunctions reads. */
public class XmlFormsTest {

    /**
     * Prepends the XML declaration that the reply parsers receive along with the body.
     */
    private static byte[] xml(String body) {
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + body).getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void requestsNameTheFunctionAndCarryEscapedParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sceneName", "a\"<b&");
        // A double quote, a less-than sign and an ampersand in a value come out as &quot;, &lt;
        // and &amp;.
        assertEquals("<request funName=\"createScene\"><params sceneName=\"a&quot;&lt;b&amp;\"/></request>",
                XMLProduct.packageParmasData("createScene", params));
        // Null params still produce an empty params element.
        assertEquals("<request funName=\"getSceneList\"><params/></request>", XMLProduct.packageParmasData("getSceneList", null));

        ArrayList<XMLBean> beans = new ArrayList<>();
        beans.add(new XMLBean("username", "u"));
        beans.add(new XMLBean("password", "p"));
        // writeXml adds the declaration and keeps the beans in list order as params attributes.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><request funName=\"registerUser\"><params username=\"u\" password=\"p\"/></request>",
                new String(XMLProduct.writeXml("registerUser", beans), StandardCharsets.UTF_8));
    }

    @Test
    public void registerAndPhoneResetHashThePasswordAlike() throws Exception {
        AliParamsUtil params = new AliParamsUtil("app", "key");
        String reset = new String(params.resetPasswordByPhoneParams("resetPassword", "u", "pw", "139"), StandardCharsets.UTF_8);
        // Captures the value of the newPassword1 attribute from the reset request.
        String newPassword1 = reset.replaceAll(".*newPassword1=\"([^\"]*)\".*", "$1");
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The registration payload is decrypted with AES/ECB using the first 16 characters of the
        // MD5 of the app key followed by the last registerParams argument ("key" + "7").
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MD5.getMD5String("key7").substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"));
        String register = new String(aes.doFinal(params.registerParams("u", "pw", "0", "0", "139", "", "7").getDatas()), StandardCharsets.UTF_8);
        // Registration and the phone reset must put the same hashed value in password1 and
        // newPassword1.
        assertTrue(register, register.contains("password1=\"" + newPassword1 + "\""));
    }

    @Test
    public void deviceListReplyGivesDevicesWithTheirAppliances() {
        ArrayList<SmartDevice> devices = new ArrayList<>();
        // Each appliance element becomes an entry in its device's subDeviceList, and its devParent
        // is the enclosing device's devSerial.
        assertEquals(0, SDKFunctions.parseDeviceList(xml("<response result=\"0\">"
                + "<device devSerial=\"A1\" devName=\"Hall\" devType=\"107\" onLine=\"1\">"
                + "<appliance devSerial=\"A1-1\" devName=\"Lamp\" index=\"2\"/></device>"
                + "<device devSerial=\"B2\" devIPAddress=\"192.168.1.9\" devServicePort=\"20087\"/></response>"), devices));
        assertEquals(2, devices.size());
        SmartDevice hall = devices.get(0);
        assertEquals("Hall", hall.devName);
        assertEquals(107, hall.devType);
        assertEquals(1, hall.onLine);
        assertEquals(1, hall.subDeviceList.size());
        assertEquals("A1", hall.subDeviceList.get(0).devParent);
        assertEquals(2, hall.subDeviceList.get(0).index);
        assertEquals("192.168.1.9", devices.get(1).devIPAddress);

        SmartDevice scanned = new SmartDevice();
        // The element carries no devSerial, so the serial comes from the third argument.
        assertEquals(0, SDKFunctions.parseDevice(xml("<device devType=\"107\"/>"), scanned, "C3"));
        assertEquals("C3", scanned.devSerial);
    }

    @Test
    public void beanRepliesFillTheirProperties() {
        UserBean user = new UserBean();
        assertEquals(0, SDKFunctions.parseLoginInfo(xml("<response result=\"0\"><user id=\"42\" sessionId=\"s\" sessionKey=\"k\" dataKey=\"d\"/></response>"),
                "alice", "pw", "appKey", user));
        assertEquals("42", user.getId());
        assertEquals("k", user.getSessionKey());
        assertEquals("d", user.getDataKey());

        ArrayList<ShareUserBean> shares = new ArrayList<>();
        assertEquals(0, SDKFunctions.parseMineShareList(xml("<response result=\"0\"><share sId=\"7\" destUser=\"bob\" shareType=\"1\"/></response>"), shares));
        assertEquals("7", shares.get(0).getsId());
        assertEquals("bob", shares.get(0).getDestUser());

        assertEquals("1234", SDKFunctions.parseBindDeviceKey(xml("<response result=\"0\"><bind randomKey=\"1234\"/></response>")));
    }

    @Test
    public void failedOrBrokenRepliesGiveTheirCodes() {
        assertEquals(-7, SDKFunctions.parseResultCode(xml("<response result=\"-7\"/>")));
        ArrayList<SmartDevice> devices = new ArrayList<>();
        // A non-zero result is returned as it is, and the device elements are not added.
        assertEquals(-5, SDKFunctions.parseDeviceList(xml("<response result=\"-5\"><device devSerial=\"A\"/></response>"), devices));
        assertTrue(devices.isEmpty());

        // A body that is not XML, here JSON, gives code 8, and so does a null body.
        assertEquals(8, SDKFunctions.parseResultCode("{\"code\":0}".getBytes(StandardCharsets.UTF_8)));
        assertEquals(8, SDKFunctions.parseResultCode(null));
        assertEquals("no user element", 8, SDKFunctions.parseUserInfo(xml("<response result=\"0\"/>"), new UserBean()));
        // A devType that is not a number turns a result="0" reply into code 8.
        assertEquals("a number that is none", 8, SDKFunctions.parseDeviceList(xml("<response result=\"0\"><device devType=\"x\"/></response>"), devices));
        // When the result is not 0, no key is returned even though the bind element has one.
        assertNull(SDKFunctions.parseBindDeviceKey(xml("<response result=\"3\"><bind randomKey=\"1\"/></response>")));
    }
}
