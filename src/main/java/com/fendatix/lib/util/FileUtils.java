/*
 * Static helpers for reading and writing text and streams and for creating, checking and deleting
 * files and directories. Path-based methods delegate to stream or File overloads, and writes first
 * call createFile, which makes missing parent directories and an empty file, before opening the
 * writer. Most methods report failure with null or false and print the stack trace, while a few
 * throw on empty or null arguments.
 */
package com.fendatix.lib.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * 文件工具,读写操作
 */

public class FileUtils {
    /**
     * 系统分隔符
     **/
    public static final String SEPARATOR = File.separator;

    /**
     * 读取文件内容
     *
     * @param filePath 文件路径
     * @return String
     * @throws IOException
     */
    public static String readFile(String filePath) throws IOException {
        // Passing a null charset makes readStream fall back to UTF-8.
        return readFile(filePath, null);
    }

    /**
     * 读取文件内容
     *
     * @param filePath 文件路径
     * @return String
     * @throws IOException
     */
    public static String readFile(String filePath, String charsetName) throws IOException {
        // Returns null for an empty path or a missing file; the stream opened here is closed by
        // readStream.
        if (TextUtils.isEmpty(filePath)) return null;
        File file = new File(filePath);
        if (file.exists()) {
            InputStream is = new FileInputStream(file);
            return readStream(is, charsetName);
        }
        return null;
    }

    /**
     * 读取InputStream的数据
     *
     * @param is
     * @return String
     */
    public static String readStream(InputStream is, String charsetName) {
        if (is == null) return null;
        if (TextUtils.isEmpty(charsetName)) charsetName = "utf-8";
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is, charsetName));
            String line;
            // Lines are appended without separators, so line breaks are lost; the result is also
            // trimmed.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // After a read error the partial text is cleared, so the caller receives an empty
            // string rather than null.
            sb.delete(0, sb.length());
        } finally {
            // Closing the reader also closes the stream passed in.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString().trim();
    }


    /**
     * 写文件
     *
     * @param filePath 文件路径
     * @param content  写入的内容
     * @param append   true则以再文件后添加的形式写入,否则覆盖写入
     * @return boolean
     */
    public static boolean writeFile(String filePath, String content, boolean append) {
        if (TextUtils.isEmpty(filePath)) return false;
        // Empty content returns false without creating the file.
        if (TextUtils.isEmpty(content)) return false;
        FileWriter fileWriter = null;
        try {
            // 文件不存在则先创建
            FileUtils.createFile(filePath);
            // The false that createFile returns for an existing file is ignored here; FileWriter
            // encodes with the platform default charset and, with append false, truncates the
            // file.
            fileWriter = new FileWriter(filePath, append);
            fileWriter.write(content);
            fileWriter.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 复制文件
     *
     * @param src  源文件路径
     * @param dest 目标文件路径
     */
    public static boolean copyFile(String src, String dest) {
        try {
            // The input stream is closed by writeStream, and dest is overwritten rather than
            // appended to.
            FileInputStream in = new FileInputStream(src);
            return writeStream(dest, in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 将输入流写到文件中
     *
     * @param filePath 文件路径
     * @param input    输入流
     * @return boolean
     */
    public static boolean writeStream(String filePath, InputStream input) {
        return writeStream(filePath, input, false);
    }

    /**
     * 将输入流写到文件中
     *
     * @param filePath 文件路径
     * @param input    输入流
     * @param append   true则以再文件后添加的形式写入,否则覆盖写入
     * @return
     */
    public static boolean writeStream(String filePath, InputStream input, boolean append) {
        // Unlike most methods here, an empty path or null stream throws instead of returning
        // false.
        if (TextUtils.isEmpty(filePath)) throw new NullPointerException("filePath is Empty");
        if (input == null) throw new NullPointerException("InputStream is null");
        return writeStream(new File(filePath), input, append);
    }

    /**
     * 将输入流写到文件中
     *
     * @param file   文件
     * @param input  输入流
     * @param append true则以再文件后添加的形式写入,否则覆盖写入
     */
    public static boolean writeStream(File file, InputStream input, boolean append) {
        if (file == null || input == null) return false;
        OutputStream fos = null;
        try {
            // 文件不存在则先创建
            FileUtils.createFile(file.getAbsolutePath());
            fos = new FileOutputStream(file, append);
            byte[] buffer = new byte[1024]; // 采用缓冲数组方式
            int byteCount;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((byteCount = input.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The input stream is closed here too, so callers must not reuse it after this call.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 创建文件
     *
     * @param filePath 文件路径
     * @return boolean
     */
    public static boolean createFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return false;
        return FileUtils.createFile(new File(filePath));
    }

    /**
     * 创建文件
     *
     * @param file 文件对象
     * @return boolean
     */
    public static boolean createFile(File file) {
        boolean isSuccess;
        if (file == null) return false;
        // The parent directory is made first; the result is true only when a new file is created,
        // so an existing file yields false.
        String parentDirPath = getParentDirPath(file.getAbsolutePath());
        isSuccess = createDir(parentDirPath);
        if (!isSuccess) return false;
        // 文件不存在则创建文件，先创建目录
        if (!file.exists()) {
            try {
                isSuccess = file.createNewFile();
            } catch (IOException e) {
                isSuccess = false;
                e.printStackTrace();
            }
        } else {
            isSuccess = false;
        }
        return isSuccess;
    }

    /**
     * 创建目录
     *
     * @param dirPath 目录路径
     * @return boolean
     */
    public static boolean createDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) return false;
        File dir = new File(dirPath);
        return createDir(dir);
    }

    /**
     * 创建目录
     *
     * @param dir 目录对象
     * @return boolean
     */
    public static boolean createDir(File dir) {
        if (dir == null) return false;
        // An existing directory counts as success; mkdirs creates any missing ancestors and
        // returns false if the path cannot be made, for example when a regular file already
        // occupies it.
        if (dir.exists() && dir.isDirectory()) return true;
        return dir.mkdirs();
    }

    /**
     * 文件是否存在
     *
     * @param filePath 文件路径
     * @return boolean
     */
    public static boolean isFileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) return false;
        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    /**
     * 获取父目录路径
     *
     * @param filePath 文件路径
     * @return String
     */
    public static String getParentDirPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) return filePath;
        // Cuts at the last separator: "/data/app/a.txt" gives "/data/app"; a path without a
        // separator gives an empty string, and an empty path is returned as is.
        int lastSeparatorIndex = filePath.lastIndexOf(SEPARATOR);
        return lastSeparatorIndex == -1 ? "" : filePath.substring(0, lastSeparatorIndex);
    }

    /**
     * 删除文件或目录
     *
     * @param filePath 文件或目录路径
     * @return boolean
     */
    public static boolean deleteFile(String filePath) {
        // An empty path counts as nothing to delete and returns true.
        if (TextUtils.isEmpty(filePath)) return true;
        return FileUtils.deleteFile(new File(filePath));
    }

    /**
     * 删除文件或目录
     *
     * @param file 文件或目录对象
     * @return boolean
     */
    public static boolean deleteFile(File file) {
        if (file == null) throw new NullPointerException("file is null");
        if (!file.exists()) return true;
        if (file.isFile()) return file.delete();
        // Something that exists but is neither a file nor a directory is not deleted.
        if (!file.isDirectory()) return false;
        File[] childFiles = file.listFiles();
        // 目录无子文件时
        if (childFiles == null) {
            return true;
        }
        // 递归删除
        for (File childFile : childFiles) {
            if (childFile.isFile()) {
                childFile.delete();
            } else if (childFile.isDirectory()) {
                FileUtils.deleteFile(childFile.getAbsolutePath());
            }
        }
        return file.delete();
    }
}
