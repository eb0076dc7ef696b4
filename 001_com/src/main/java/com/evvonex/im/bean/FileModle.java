/*
 * Plain holder tying a key to an encrypted-file path and a source path. Its equals compares by
 * key, so collection lookups such as contains match items sharing a key.
 */
package com.evvonex.im.bean;

public class FileModle {

		private String key;
		private String  encryptpath;
		private String  srcpath;
		
		
		public String getKey() {
			return key;
		}
		public void setKey(String key) {
			this.key = key;
		}
		public String getEncryptpath() {
			return encryptpath;
		}
		public void setEncryptpath(String encryptpath) {
			this.encryptpath = encryptpath;
		}
		public String getSrcpath() {
			return srcpath;
		}
		public void setSrcpath(String srcpath) {
			this.srcpath = srcpath;
		}
        
        /**
         * 重写equals，集合的contains()按key比较，不写的话就是以引用判断对象是不是相等
         */
        @Override
        public boolean equals(Object o) {
            // Equality depends on the other item's key: if that key is null the result is false,
            // otherwise String.equals compares it with this key.
            FileModle exitsItem = (FileModle) o;
            return exitsItem.getKey() == null ? false : exitsItem.getKey().equals(this.getKey());
        }
}
