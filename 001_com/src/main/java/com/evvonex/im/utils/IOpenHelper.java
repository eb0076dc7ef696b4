/*
 * Declares a store keyed by entity class: fetch one by id, list all with an optional ordering
 * field and row limit, and save, delete or clear objects singly, in bulk or by class.
 */
package com.evvonex.im.utils;

import java.util.Collection;
import java.util.List;

public interface IOpenHelper {
	
	<T> T queryById(Class<T> clazz, Object id);

    <T> List<T> queryAll(Class<T> clazz);
    
	<T> List<T> queryAll(Class<T> clazz, String orderByField);
	
	<T> List<T> queryAll(Class<T> clazz, String orderByField, int limit);

	void save(Object obj);

	void saveAll(Collection collection);
	
	void delete(Object obj);
	
	void deleteAll(Collection collection);
	
	void clear(Class clazz);
}
