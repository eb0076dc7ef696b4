/*
 * Plain mutable record for one file-explorer entry: name, path, modified time, size, permissions,
 * selection state and a database ID.
 */
package com.cydavio.vrv.fileexplorer;

public class FileInfo {
	public String fileName;
	public String filePath;
	public long	ModifiedDate;
	public boolean IsDir;
	public int Count;
	public long	fileSize;
	public boolean Selected;
	public boolean canRead;
	public boolean canWrite;
	public boolean isHidden;

	public long dbId;
}
