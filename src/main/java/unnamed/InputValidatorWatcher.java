/*
 * Guards an editable field by rolling its text back to the previous value. beforeTextChanged keeps
 * a copy of the old text, and onTextChanged records the position of a pure insertion.
 * afterTextChanged then restores the copy when the text grows past maxLength, or when an insertion
 * breaks the rule for the input type. Unless a length rollback happened, the optional listener
 * then receives the current text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 监听输入字符
 */
public class InputValidatorWatcher implements TextWatcher {
    /**
     * The value -1 means no insertion is pending, so deletions and replacements skip the character
     * checks.
     */
    private int changedPos = -1 ;
    /**
     * A value of -1 turns the length limit off.
     */
    private int maxLength;
    private CharSequence previousText ;
    private int inputType ;
    private WheelTextListener listener ;
    private View nextFocusView ;
    public InputValidatorWatcher(int intputType,int maxLength) {
        this.maxLength = maxLength;
    this.inputType = intputType ;
    }
    public void setListener(WheelTextListener listener){
    	this.listener = listener ;
    }
	@Override
	public void afterTextChanged(Editable s) {
	    if(maxLength!=-1&&s.length()>maxLength) {
	        CharSequence cs = previousText.subSequence(0,previousText.length());
	        s.clear() ;
	        s.append(cs) ;
	    }else{
	        if(changedPos!=-1){
	            boolean needRevert = false;
	            switch(inputType){
	                case 1: // 仅数字
	                    for(int i=0;i<s.length();i++){
	                        char c = s.charAt(i) ;
	                        if(c<'0'||c>'9'){
	                            needRevert = true;
	                            break;
	                        }
	                    }
	                    break;
	                case 2: // 仅字母
	                    for(int i=0;i<s.length();i++){

	                        char c = s.charAt(i) ;
	                        // && binds tighter than ||, so this rejects anything below 'A',
	                        // anything between 'Z' and 'a', and anything above 'z'.
	                        if(c < 'A' || c > 'Z' && c < 'a' || c > 'z' ){
	                            needRevert = true;
	                            break;
	                        }
	                    }
	                    break;
	                case 3: // 字母或数字
	                    for(int i=0;i<s.length();i++){
	                        char c = s.charAt(i) ;
	                        if((c < '0' || c > '9') &&
	                                (c < 'A' || c > 'Z' && c < 'a' || c > 'z')){
	                            needRevert = true;
	                            break;
	                        }
	                    }
	                    break;
	                // The whole text must parse as a double, so "1.5" and "1e5" pass while "1.2.3"
	                // is rolled back.
	                case 4: // 小数
	                    try{
	                        Double.parseDouble(s.toString());
	                    }catch(NumberFormatException e){
	                        needRevert = true;
	                    }
	                    break;
	            }
	            if(needRevert){
	                CharSequence tmp = previousText ;
	                s.clear();
	                s.append(tmp);
	            }
	            
	            // Cleared so that the next edit is judged by its own onTextChanged call.
	            changedPos = -1 ;
	        }
	        if(listener!=null)
	        	listener.onTextChanged(s.toString());
	    }

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// Keeps an immutable snapshot, which afterTextChanged restores if the edit is rejected.
		previousText = s.subSequence(0,s.length());
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		 
		// before == 0 means no characters were replaced, so this is a pure insertion. Only the
		// first inserted character is checked for byte 10, the line feed, which moves focus to
		// nextFocusView when one is set.
		if(before==0){
			if(!(s.length()==0)){
				 changedPos = start ;
				 CharSequence subSequence = s.subSequence(start, start+1);
				 String string = subSequence.toString();
				 byte[] value = string.getBytes();
				 if(value[0]==10){
					 if(nextFocusView!=null){
						 nextFocusView.requestFocus() ;
					 }
				 }
			}
		}else{
			changedPos = -1 ;
		}
	}

	 

}
