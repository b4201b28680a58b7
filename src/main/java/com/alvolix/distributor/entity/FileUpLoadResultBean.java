/*
 * Holds the server's reply to a file upload: a list of entries, each carrying the stored file's
 * path.
 */
package com.alvolix.distributor.entity;

import java.util.List;

/**
 * 文件上传结果
 */
public class FileUpLoadResultBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String filePath;

        public String getFilePath() {
            return filePath;
        }
    }
}
