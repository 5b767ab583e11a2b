package app.membercenter
