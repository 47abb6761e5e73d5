/*
 * Turns a vehicle-arrival XML stream into a list of entities with a pull parser. Both methods walk
 * the events in one pass. A "cars" start tag creates the list, and a "car" start tag creates the
 * current entity. Child tags fill that entity through nextText(), and a "car" end tag appends it
 * to the list. pull2xml keeps the stopdis and time text, while pull2xml2 keeps only time. Some
 * tags are matched but ignored.
 */
package com.selnelix.pdbusconverge.utils;

import android.util.Xml;

import com.selnelix.pdbusconverge.homepage.home.bean.NowMsg2Entity;
import com.selnelix.pdbusconverge.homepage.home.bean.NowMsgEntity;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XmlUtil {
        /**
         * 将带解析xml文件输入流传进来即可将封装结果已List的无形式返回
         * @param is xml输入流
         * @return 解析结果列表
         * @throws Exception
         */
        public static List<NowMsgEntity> pull2xml(InputStream is) throws Exception{
            // This stays null, and is returned as null, if the stream never contains a "cars"
            // start tag.
            List<NowMsgEntity> cars=null;
            NowMsgEntity car = null;
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is,"utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_TAG :
                        // A second "cars" element would replace the list and drop the entries
                        // collected so far.
                        if ("cars".equals(parser.getName())) {
                            cars=new ArrayList<NowMsgEntity>();
                        } else if ("car".equals(parser.getName())) {
                            car = new NowMsgEntity();
                        }
                        else if("terminal".equals(parser.getName())) {
                        }
                        else if ("stopdis".equals(parser.getName())) {
                            // nextText() reads the element's text and leaves the parser on its end
                            // tag, which the loop then steps past.
                            car.setStopdis(parser.nextText());
                        }
                        else if ("distance".equals(parser.getName())) {
                        }
                        else if ("time".equals(parser.getName())) {
                            car.setTime(parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // Each completed car is appended. For example,
                        // <cars><car><stopdis>3</stopdis><time>5</time></car></cars> yields one
                        // entity with stopdis "3" and time "5".
                        if ("car".equals(parser.getName())) {
                            cars.add(car);
                        }
                        break;
                }
                // Advancing here, after the switch, means the loop sees every event once,
                // including the one reached after nextText().
                type = parser.next();
            }
            return cars;
        }
    /**
     * Same single-pass walk as pull2xml, but only the time text is stored on each car; vehicle
     * tags are matched and skipped.
     */
    public static List<NowMsg2Entity> pull2xml2(InputStream is) throws Exception{
        List<NowMsg2Entity> cars=null;
        NowMsg2Entity car = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(is,"utf-8");
        int type = parser.getEventType();
        while (type != XmlPullParser.END_DOCUMENT) {
            switch (type) {
                case XmlPullParser.START_TAG :
                    if ("cars".equals(parser.getName())) {
                        cars=new ArrayList<NowMsg2Entity>();
                    } else if ("car".equals(parser.getName())) {
                        car = new NowMsg2Entity();
                    }
                    else if("vehicle".equals(parser.getName())) {
                    }
                    else if ("time".equals(parser.getName())) {
                        car.setTime(parser.nextText());
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if ("car".equals(parser.getName())) {
                        cars.add(car);
                    }
                    break;
            }
            type = parser.next();
        }
        // Returns null when no "cars" start tag was seen, otherwise the list in document order.
        return cars;
    }
}
