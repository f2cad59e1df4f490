package com.calmeto.model;

import java.util.List;

/**
 * The modules of the home page, each a titled list of programs.
 */
public class HomeModuleBean {
    /**
     * No constructor sets these: unset lists stay null and showType stays 0 until filled in.
     */
    public List<ColumnListBean> columnList;

    public static class ColumnListBean {
        public String moduleName;
        public String posterUrl;
        public int showType;
        public List<ProgramListBean> programList;

        public static class ProgramListBean {
            public String id;
            public String sPoster;
            public String programName;
            public String details;
        }
    }
}
