/*
 * Lightweight pair of a section title and its long id, built either from raw values or by copying
 * both from a Section once at construction.
 */
package pl.dorvanex.android.ipolak.model.ui;

import pl.dorvanex.android.ipolak.model.Section;

public class SectionTitle {

    private String title;
    private long sectionId;

    public SectionTitle(String title, long sectionId){
        this.title = title;
        this.sectionId = sectionId;
    }

    public SectionTitle(Section section){
        this.title = section.getTitle();
        this.sectionId = section.getId();
    }

    public String getTitle() {
        return title;
    }

    public long getSectionId() {
        return sectionId;
    }

}
