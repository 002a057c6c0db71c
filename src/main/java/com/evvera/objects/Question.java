/*
 * Carries one question with its heading, its answer, the user's answer and a correct/wrong flag.
 * It is built either empty and then filled through set, or in one call through the five-argument
 * constructor. writeToParcel and the private Parcel constructor must keep the same five-field
 * order, since a Parcel is read back by position.
 */
package com.evvera.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class Question implements Parcelable {
	String question;
	String userAnswer;

	public String getUserAnswer() {
		return userAnswer;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	String answer;
	String mainHeading;
	Boolean correctWrong;

	public String getMainHeading() {
		return mainHeading;
	}

	public void setMainHeading(String mainHeading) {
		this.mainHeading = mainHeading;
	}

	/**
	 * Fills the heading, question and answer in one call; the user's answer and the flag keep
	 * their current values, which are null on a new object.
	 */
	public void set(String mainHeading, String q, String answer) {
		this.mainHeading = mainHeading;
		question = q;
		this.answer = answer;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}

	public Question() {
	}

	public Boolean getCorrectWrong() {
		return correctWrong;
	}

	public void setCorrectWrong(Boolean correctWrong) {
		this.correctWrong = correctWrong;
	}

	private Question(Parcel source) {
		question = source.readString();
		userAnswer = source.readString();
		answer = source.readString();
		mainHeading = source.readString();
		// As on the write side, the flag is a string, so a null flag comes back as false because
		// parseBoolean("null") is false.
		correctWrong = Boolean.parseBoolean(source.readString());
	}

	public Question(String mainHeading,
	        String curQuestion, String curUserAnswer, String curAnswerText,
			Boolean curCorrectWrong) {

		question = curQuestion;
		userAnswer = curUserAnswer;
		answer = curAnswerText;
		this.mainHeading = mainHeading;
		correctWrong = curCorrectWrong;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(question);
		dest.writeString(userAnswer);
		dest.writeString(answer);
		dest.writeString(mainHeading);
		dest.writeString(String.valueOf(correctWrong));
	}

	public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
		public Question createFromParcel(Parcel in) {
			return new Question(in);
		}

		public Question[] newArray(int size) {
			return new Question[size];
		}
	};
}
