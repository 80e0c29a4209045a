/*
 * Loads the key-to-text table of one language once and serves it through a singleton built on
 * first use. setLanguageName drops that instance, so the next getInstance reads the new file. A
 * missing or unreadable file is only logged, which leaves an empty table where every key reads as
 * itself.
 */
package com.belrinix.pub;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

/**
 * String table of the current language, read from lang/&lt;name&gt;.xml shaped
 * &lt;strings&gt;&lt;string key="K"&gt;text&lt;/string&gt;...&lt;/strings&gt;.
 */
public class LanguagesManager {
	private static String languageName = "en_UK";
	private static LanguagesManager instance;

	private final ObjectMap<String, String> strings = new ObjectMap<String, String>();

	/** Picks the table getInstance loads next (a LAN_XML_NAME entry). */
	public static void setLanguageName(String name) {
		languageName = name;
		instance = null;
	}

	public static LanguagesManager getInstance() {
		if (instance == null)
			instance = new LanguagesManager(languageName);
		return instance;
	}

	private LanguagesManager(String name) {
		try {
			// Read as UTF-8 so non-ASCII text is decoded correctly.
			Element root = new XmlReader().parse(Gdx.files.internal("lang/" + name + ".xml").reader("UTF-8"));
			Array<Element> list = root.getChildrenByName("string");
			for (Element e : list) {
				String text = e.getText();
				// An empty element maps to an empty string, and a repeated key keeps the last
				// text; an element without a key attribute throws, which ends the load with the
				// entries read so far.
				strings.put(e.getAttribute("key"), text == null ? "" : text);
			}
		} catch (Exception e) {
			Gdx.app.log("LanguagesManager", "cannot read lang/" + name + ".xml");
		}
	}

	/** The text for key, or the key itself when the table has none. */
	public String getString(String key) {
		return strings.get(key, key);
	}
}
