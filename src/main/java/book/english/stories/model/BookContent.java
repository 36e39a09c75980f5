/*
 * Holds one database row. The same class carries either a sub-category (id, name, description,
 * image) or a book (id, name, image, description, audio, text and flags), and each query fills
 * only its own fields, leaving the rest null. Every field is a String, ids and flags included, so
 * callers compare flags to "1" and parse ids themselves.
 */
package book.english.stories.model;

/**
 * One row of the audiobook table: a sub-category's fields or a book's, as the queries fill them.
 */
public class BookContent {
    private String idSubCat;
    private String nameSubCat;
    private String desSubCat;
    private String imgSubCat;
    private String idBook;
    private String nameBook;
    private String imageBook;
    private String desBook;
    private String audioBook;
    /**
     * HTML text that the detail screen renders with Html.fromHtml.
     */
    private String textBook;
    /**
     * Like flag, "1" or "0"; rows from the download query carry the download flag here instead.
     */
    private String like;
    private String download;

    public String getIdSubCat() {
        return idSubCat;
    }

    public void setIdSubCat(String idSubCat) {
        this.idSubCat = idSubCat;
    }

    public String getNameSubCat() {
        return nameSubCat;
    }

    public void setNameSubCat(String nameSubCat) {
        this.nameSubCat = nameSubCat;
    }

    public String getDesSubCat() {
        return desSubCat;
    }

    public void setDesSubCat(String desSubCat) {
        this.desSubCat = desSubCat;
    }

    public String getImgSubCat() {
        return imgSubCat;
    }

    public void setImgSubCat(String imgSubCat) {
        this.imgSubCat = imgSubCat;
    }

    public String getIdBook() {
        return idBook;
    }

    public void setIdBook(String idBook) {
        this.idBook = idBook;
    }

    public String getNameBook() {
        return nameBook;
    }

    public void setNameBook(String nameBook) {
        this.nameBook = nameBook;
    }

    public String getImageBook() {
        return imageBook;
    }

    public void setImageBook(String imageBook) {
        this.imageBook = imageBook;
    }

    public String getDesBook() {
        return desBook;
    }

    public void setDesBook(String desBook) {
        this.desBook = desBook;
    }

    public String getAudioBook() {
        return audioBook;
    }

    public void setAudioBook(String audioBook) {
        this.audioBook = audioBook;
    }

    public String getTextBook() {
        return textBook;
    }

    public void setTextBook(String textBook) {
        this.textBook = textBook;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }
}
