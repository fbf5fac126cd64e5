package com.yd.kjcj.model;

/**
 * A case or news item; the laws list uses it too, with child the number of laws under it.
 */
public class CaseModel {
    private String id, title, thumb, link, introduction, create_time;
    private int child;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getThumb() { return thumb; }
    public String getLink() { return link; }
    public String getIntroduction() { return introduction; }
    public String getCreate_time() { return create_time; }
    public int getChild() { return child; }
}
