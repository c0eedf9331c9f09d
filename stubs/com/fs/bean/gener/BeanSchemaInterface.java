// Stands in for the absent in-house framework (com.fs.bean.gener): written from the project's callers.
package com.fs.bean.gener;

/**
 * What a data object reads from a bean: its fields by name.
 */
public interface BeanSchemaInterface {

	/*- Never null: an unknown name gives an empty field. -*/
	BeanField getFieldByName(String name);
}
