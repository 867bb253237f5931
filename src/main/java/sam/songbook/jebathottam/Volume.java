/*
 * Immutable holder for a volume's numeric id and two title/subtitle pairs, the eng pair and the
 * plain pair. Callers choose between the pairs with CommonAPI.isTanglish.
 */
package sam.songbook.jebathottam;

class Volume {
    private int id;
    private String title, subTitle, engTitle, engSubTitle;


    public Volume(int id, String title, String subTitle, String engTitle, String engSubTitle) {
        super();
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
        this.engTitle = engTitle;
        this.engSubTitle = engSubTitle;
    }

    public int getId(){
        return id;
    }
    public String getTitle(){
        return title;
    }
    public String getSubTitle(){
        return subTitle;
    }

    public String getEngTitle(){
        return engTitle;
    }
    public String getEngSubTitle(){
        return engSubTitle;
    }
}
