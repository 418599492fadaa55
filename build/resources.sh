#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes, res for aapt) and runs aapt, which makes R and
# target/resources.ap_ from src/main/AndroidManifest.xml and src/main/res. Called by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK_RES="${1:-/usr/share/android-framework-res/framework-res.apk}"
T=target
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
aars=$(cat "$T/aars.txt" 2>/dev/null || true)
if [ "$(cat "$T/aar/.set" 2>/dev/null || true)" != "$aars" ]; then
  rm -rf "$T/aar" "$T/classes"; mkdir -p "$T/aar" "$T/classes"
fi
res_args=(); pkgs=(com.module.tools)
IFS=':' read -r -a list <<< "$aars" || true
for aar in "${list[@]}"; do
  [ -n "$aar" ] || continue
  d="$T/aar/$(basename "$aar" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    # unzip exits 1 for warnings only (an empty classes.jar, no META-INF to leave out).
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -x 'META-INF/*' -d "$T/classes" 2>/dev/null || [ $? -le 1 ]; fi
    done
    if [ -d "$d/res" ]; then
      { grep -rl '<id name=' "$d/res" 2>/dev/null || true; } | xargs -r sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g'
    fi
  fi
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
printf '%s' "$aars" > "$T/aar/.set"
extra=$(IFS=':'; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  -S src/main/res "${res_args[@]}" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$extra"
