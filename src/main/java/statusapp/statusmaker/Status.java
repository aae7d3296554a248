/*
 * Holds one status row's id, text and category id, set one by one; only the text is read back.
 */
package statusapp.statusmaker;

public class Status 
{
	int statusId;
	String text;
	int categoryId;
	
	public String getText()
	{
		return text;
	}
	
	public void setStatusId(int statusId)
	{
		this.statusId = statusId;
	}
	
	public void setText(String str)
	{
		this.text = str;
	}
	
	public void setCategoryId(int catID)
	{
		this.categoryId = catID;
	}
	
}
