// Stands in for the absent in-house framework (com.fs.bean.menu): written from the project's callers.
package com.fs.bean.menu;

import java.io.InputStream;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Base of a menu initializer: reads <root><row>...</row></root> data and holds one connection.
 */
public abstract class MenuInitializerAdapter extends ConnectionAdapter implements MenuInitializerInterface {
	public String fetchVersion() {
		return super.fetchVersion() + MenuInitializerAdapter.class + "=$Revision: 1.1 $\n";
	}

	/*- A program row: programid -> product. -*/
	protected void initProgram(Element row, Map map) {
		String key = MenuTree.text(row, "programid");
		String value = MenuTree.text(row, "product");
		if (key != null) map.put(key, value == null ? "" : value);
	}

	/*- A product row: product -> OptionItem(product, url, capital). -*/
	protected void initProduct(Element row, Map map) {
		OptionItem item = new OptionItem();
		item.setKey(MenuTree.text(row, "product"));
		item.setValue(MenuTree.text(row, "url"));
		item.setFlag(MenuTree.text(row, "capital"));
		if (item.getValue() == null) item.setValue("");
		if (item.getFlag() == null) item.setFlag("");
		if (item.getKey() != null) map.put(item.getKey(), item);
	}

	/*- Each <row> of the root goes to initProgram (programRows) or initProduct. -*/
	protected void load(InputStream xml, boolean programRows, Map map) throws Exception {
		for (Object row : MenuTree.children(MenuTree.parse(xml), "row")) {
			if (programRows) initProgram((Element) row, map);
			else initProduct((Element) row, map);
		}
	}
}
