/*
 * Runnable that dismisses the activity's progress dialog and then shows the validation result
 * dialog with the quality score passed in from the given ValidationTask.
 */
package de.talritor.beautyqr;

class ValidationResultPoster implements Runnable {
	final ValidationTask validationTask;
	final float qualityScore;
	
	ValidationResultPoster(ValidationTask validationTask, float qualityScore){
		this.validationTask = validationTask;
		this.qualityScore = qualityScore;
	}
	
	@Override
	public void run() {
		validationTask.activity.progressDialog.dismiss();
		DialogHelper.showValidationResult(validationTask.activity, qualityScore);
	}
}
