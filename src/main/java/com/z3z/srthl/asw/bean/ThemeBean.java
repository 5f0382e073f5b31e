/*
 * Plain holder for a theme entry: an int src plus theme, name and tips strings. All four are set
 * by the constructor and can be changed through setters or the public fields.
 */
package com.z3z.srthl.asw.bean;

public class ThemeBean {
    public int src;
    public String theme,name,tips;

    public ThemeBean(int src, String theme, String name, String tips) {
        this.src = src;
        this.theme = theme;
        this.name = name;
        this.tips = tips;
    }

    public String getName() {
        return name;
    }

    public int getSrc() {
        return src;
    }

    public String getTheme() {
        return theme;
    }

    public String getTips() {
        return tips;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSrc(int src) {
        this.src = src;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
