package pk.com.zalvonix.util;
// SKELETON: to be replaced by the real class
import org.xmlpull.v1.XmlPullParser;
public class XMLParserUtils {
	public static String readTag(XmlPullParser p, String t) throws java.io.IOException, org.xmlpull.v1.XmlPullParserException { throw new UnsupportedOperationException(); }
	public static void skip(XmlPullParser p) throws java.io.IOException, org.xmlpull.v1.XmlPullParserException { throw new UnsupportedOperationException(); }
}
