package app.model;

/**
 * One row of tbl_protein_and_amino_acids: the protein figure of one food. Each nutrient has its
 * value, unit and daily-value (_dv) column, all kept as text as stored.
 */
public class AminoProfile {
    private int id;
    private int foodId;
    private String protein, proteinUnit, proteinDv;

    public void setId(int id) { this.id = id; }
    public void setFoodId(int foodId) { this.foodId = foodId; }

    public String getProtein() { return protein; }
    public void setProtein(String protein) { this.protein = protein; }
    public String getProteinUnit() { return proteinUnit; }
    public void setProteinUnit(String proteinUnit) { this.proteinUnit = proteinUnit; }
    public String getProteinDv() { return proteinDv; }
    public void setProteinDv(String proteinDv) { this.proteinDv = proteinDv; }
}
