/*
 * Holds one question with the user's answer, the correct answer and whether the user got it right.
 * It is Parcelable so it can travel in a Bundle or Intent. writeToParcel and the private Parcel
 * constructor must handle the four values in the same order, because a Parcel is read back by
 * position.
 */
package com.evvera.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class PQuestion implements Parcelable {

	String question, uAnswer, cAnswer;
	Boolean correctWrong;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getuAnswer() {
		return uAnswer;
	}

	public void setuAnswer(String uAnswer) {
		this.uAnswer = uAnswer;
	}

	public String getcAnswer() {
		return cAnswer;
	}

	public void setcAnswer(String cAnswer) {
		this.cAnswer = cAnswer;
	}

	public Boolean getCorrectWrong() {
		return correctWrong;
	}

	public void setCorrectWrong(Boolean correctWrong) {
		this.correctWrong = correctWrong;
	}

	public PQuestion(String question, String uAnswer, String cAnswer,
			Boolean correctWrong) {
		this.question = question;
		this.uAnswer = uAnswer;
		this.cAnswer = cAnswer;
		this.correctWrong = correctWrong;
	}

	private PQuestion(Parcel source) {
		question = source.readString();
		uAnswer = source.readString();
		cAnswer = source.readString();
		// The flag travels as text: "true" reads back as true, while a null flag is written as
		// "null" and comes back as false.
		correctWrong = Boolean.parseBoolean(source.readString());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(question);
		dest.writeString(uAnswer);
		dest.writeString(cAnswer);
		dest.writeString(String.valueOf(correctWrong));
	}

	public static final Parcelable.Creator<PQuestion> CREATOR = new Parcelable.Creator<PQuestion>() {
		public PQuestion createFromParcel(Parcel in) {
			return new PQuestion(in);
		}

		public PQuestion[] newArray(int size) {
			return new PQuestion[size];
		}
	};

}
